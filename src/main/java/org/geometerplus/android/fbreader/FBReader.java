/*
 * The reader screen. onCreate binds the layout's views, makes sure a database and an FBReaderApp
 * exist, registers each action under its string key, and then opens the book whose path comes from
 * the intent. Other screens drive the reader by passing these keys to FBReaderApp.runAction. The
 * menu bar, the selection panel and the note-list popup are shown and hidden through the
 * package-level helpers.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.IOException;

import org.geometerplus.android.fbreader.httpd.DataUtil;
import org.geometerplus.android.fbreader.libraryService.SQLiteBooksDatabase;
import org.geometerplus.fbreader.book.BooksDatabase;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * The reader screen: opens the book named by the intent and registers the actions that work on it.
 */
public final class FBReader extends Activity {
	public static final String BOOK_PATH_KEY = "path";
	public static final String BOOK_NAME_KEY = "name";

	/**
	 * Keys under which onCreate registers actions. They are also the names other screens pass to
	 * runAction, for example TURN_POSITION from the search list and UPDATE_NOTE from the note
	 * editor.
	 */
	public static final String INCREASE_FONT = "increaseFont";
	public static final String DECREASE_FONT = "decreaseFont";
	public static final String RESET_FONT = "resetFont";
	public static final String LINE_SPACE_SMALL = "lineSpaceSmall";
	public static final String LINE_SPACE_MEDIUM = "lineSpaceMedium";
	public static final String LINE_SPACE_LARGE = "lineSpaceLarge";
	public static final String SHOW_NOTE_LIST = "showNoteList";
	public static final String HIDE_NOTE_LIST = "hideNoteList";
	public static final String OPEN_AUDIO = "openAudio";
	public static final String STOP_AUDIO = "stopAudio";
	public static final String PLUS_LEISE = "plusLeise";
	public static final String PLUS_SET = "plusSet";
	public static final String PLUS_SNAP = "plusSnap";
	public static final String SAVE_NOTE = "saveNote";
	public static final String UPDATE_NOTE = "updateNote";
	public static final String SELECTION_DELETE = "selectionDelete";
	public static final String SELECTION_YELLOW = "selectionYellow";
	public static final String SELECTION_GREEN = "selectionGreen";
	public static final String SELECTION_BLUE = "selectionBlue";
	public static final String SELECTION_PURPLE = "selectionPurple";
	public static final String SELECTION_COLOR = "selectionColor";
	public static final String SELECTION_SEARCH = "selectionSearch";
	public static final String TOGGLE_MENU = "toggleMenu";
	public static final String TURN_PAGE = "turnPage";
	public static final String TURN_POSITION = "turnPosition";

	final DataUtil.Connection DataConnection = new DataUtil.Connection();
	Intent audioIntent;
	View links_menu_plus;
	private View myMenuBar;
	private View mySelectionPanel;
	private SeekBar myMenuProgress;
	private FBReaderApp myFBReaderApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader);
		links_menu_plus = findViewById(R.id.links_menu_plus);
		myMenuBar = findViewById(R.id.menu_bar);
		mySelectionPanel = findViewById(R.id.selection_panel);
		myMenuProgress = findViewById(R.id.menu_progress);
		audioIntent = new Intent(this, AudioService.class);
		// The BooksDatabase constructor registers itself as the singleton, so creating the SQLite
		// database once is enough. Later activities in the same process reuse it.
		if (BooksDatabase.Instance() == null) {
			new SQLiteBooksDatabase(getApplicationContext());
		}

		// An existing app instance is reused, so state already held in it carries over. Only the
		// view widget is rebound to this activity's layout.
		myFBReaderApp = (FBReaderApp) FBReaderApp.Instance();
		if (myFBReaderApp == null) {
			myFBReaderApp = new FBReaderApp();
		}
		myFBReaderApp.setViewWidget((ZLViewWidget) findViewById(R.id.main_view));
		final NoteListPopup noteListPopup = new NoteListPopup(myFBReaderApp);
		// PopupPanel.show_ passes myActivity and myRoot to createControlPanel, so both must be set
		// before the popup is first shown.
		noteListPopup.myActivity = this;
		noteListPopup.myRoot = findViewById(R.id.root_view);

		// The three font actions differ only in the step passed to them: +2, -2 and 0.
		myFBReaderApp.addAction(INCREASE_FONT, new ChangeFontSizeAction(myFBReaderApp, 2, this));
		myFBReaderApp.addAction(DECREASE_FONT, new ChangeFontSizeAction(myFBReaderApp, -2, this));
		myFBReaderApp.addAction(RESET_FONT, new ChangeFontSizeAction(myFBReaderApp, 0, this));
		// The three line-space actions differ only in the value passed to them: 10, 15 and 20.
		myFBReaderApp.addAction(LINE_SPACE_SMALL, new ChangeLineSpaceAction(myFBReaderApp, 10));
		myFBReaderApp.addAction(LINE_SPACE_MEDIUM, new ChangeLineSpaceAction(myFBReaderApp, 15));
		myFBReaderApp.addAction(LINE_SPACE_LARGE, new ChangeLineSpaceAction(myFBReaderApp, 20));
		myFBReaderApp.addAction(SHOW_NOTE_LIST, new NoteListShowPanelAction(this, myFBReaderApp));
		myFBReaderApp.addAction(HIDE_NOTE_LIST, new NoteListHidePanelAction(this, myFBReaderApp));
		myFBReaderApp.addAction(OPEN_AUDIO, new OpenAudioAction(this, myFBReaderApp));
		myFBReaderApp.addAction(STOP_AUDIO, new StopAudioAction(this, myFBReaderApp));
		myFBReaderApp.addAction(PLUS_LEISE, new PlusLeiseAction(this, myFBReaderApp));
		myFBReaderApp.addAction(PLUS_SET, new PlusSetAction(this, myFBReaderApp));
		myFBReaderApp.addAction(PLUS_SNAP, new PlusSnapAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SAVE_NOTE, new SaveNoteAction(this, myFBReaderApp));
		myFBReaderApp.addAction(UPDATE_NOTE, new UpdateNoteAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SELECTION_DELETE, new SelectionDeleteAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SELECTION_YELLOW, new SelectionDrawYellowLineAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SELECTION_GREEN, new SelectionDrawGreenLineAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SELECTION_BLUE, new SelectionDrawBlueLineAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SELECTION_PURPLE, new SelectionDrawPurpleLineAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SELECTION_COLOR, new SelectionDrawColorLineAction(this, myFBReaderApp));
		myFBReaderApp.addAction(SELECTION_SEARCH, new SelectionSearchAction(this, myFBReaderApp));
		myFBReaderApp.addAction(TOGGLE_MENU, new ToggleMenuAction(this, myFBReaderApp));
		myFBReaderApp.addAction(TURN_PAGE, new TurnPageAction(this, myFBReaderApp));
		myFBReaderApp.addAction(TURN_POSITION, new TurnPositionAction(this, myFBReaderApp));

		setTitle(getIntent().getStringExtra(BOOK_NAME_KEY));
		// When the book fails to open, the screen shows the error and closes. The early return
		// keeps setupMenuProgress from reading page counts of a text view that has no book.
		try {
			myFBReaderApp.openBook(getIntent().getStringExtra(BOOK_PATH_KEY));
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setupMenuProgress(true);
	}

	/** The "+" button's onClick: shows the "+" menu. */
	public void showleise(View view) {
		links_menu_plus.setVisibility(View.VISIBLE);
	}

	boolean isMenuShow() {
		return myMenuBar.getVisibility() == View.VISIBLE;
	}

	void toggleMenu() {
		// Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the toggle makes
		// the bar visible.
		myMenuBar.setVisibility(isMenuShow() ? View.GONE : View.VISIBLE);
	}

	void setupMenuProgress(boolean update) {
		// The seek bar's range is the page count and its position is the current page, both read
		// from the text view at the time of the call.
		myMenuProgress.setMax(myFBReaderApp.getTextView().getPageCount());
		myMenuProgress.setProgress(myFBReaderApp.getTextView().getPageNumber());
	}

	void showNoteListPanel(Object... params) {
		((NoteListPopup) myFBReaderApp.getPopupById(NoteListPopup.ID)).move(params);
		myFBReaderApp.showPopup(NoteListPopup.ID);
	}

	void hideNoteListPanel() {
		// Hides whichever popup is active, not only the note list.
		myFBReaderApp.hideActivePopup();
	}

	void hideSelectionPanel() {
		mySelectionPanel.setVisibility(View.GONE);
	}
}
