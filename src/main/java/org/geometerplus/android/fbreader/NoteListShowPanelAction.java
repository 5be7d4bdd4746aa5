/*
 * Always enabled. When run, it passes its parameters unchanged to the activity's
 * showNoteListPanel.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class NoteListShowPanelAction extends FBAndroidAction {
	NoteListShowPanelAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}
	
	@Override
	public boolean isEnabled(){
		return true;
	}
	
	@Override
	protected void run(Object ... params) {
		BaseActivity.showNoteListPanel(params);
	}
}
