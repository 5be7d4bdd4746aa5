/*
 * When run, calls the activity's showleise with null and ignores the action's parameters. The
 * activity is kept in its own field, set in the constructor.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class PlusLeiseAction extends FBAndroidAction {
	
	FBReader activity = null;
	PlusLeiseAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
		this.activity = baseActivity;
	}
	
	@Override
	protected void run(Object ... params) {
		
		 activity.showleise(null);
		
	}
}
