/*
 * Receives a single string result through successAction.
 */
package org.geometerplus.android.fbreader.video;

public interface CallBack {
    void successAction(String result);
}
