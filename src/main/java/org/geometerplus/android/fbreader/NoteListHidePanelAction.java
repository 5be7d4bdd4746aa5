/*
 * When run, asks the owning activity to hide the note list panel and ignores any parameters.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class NoteListHidePanelAction extends FBAndroidAction {
	NoteListHidePanelAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}
	
	@Override
	protected void run(Object ... params) {
		BaseActivity.hideNoteListPanel();
	}

}
