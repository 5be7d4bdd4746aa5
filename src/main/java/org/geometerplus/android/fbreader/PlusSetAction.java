/*
 * An action whose run method does nothing and ignores every parameter.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class PlusSetAction extends FBAndroidAction {
	PlusSetAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}
	
	@Override
	protected void run(Object ... params) {
	}
}
