/*
 * Stops the service named by the activity's shared audioIntent field, which must match the intent
 * used to start it.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class StopAudioAction extends FBAndroidAction {

	StopAudioAction(FBReader baseActivity, FBReaderApp fbreader) {
		super(baseActivity, fbreader);
	}
	@Override
	protected void run(Object... params) {
		BaseActivity.stopService(BaseActivity.audioIntent);
	}
}
