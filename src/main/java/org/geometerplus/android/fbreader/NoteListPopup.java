/*
 * Shows a popup listing the current book's notes for one colour id, positioned vertically near a
 * tap point. move() builds the panel on first use, loads bookmarks for LinksRerader.bookID and the
 * colour, and binds them to the ListView through FruitAdapter. It then derives the window's
 * margins from the tap coordinates and the parent's height. Tapping a row opens the note editor
 * for that bookmark.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.links.LinksRerader;
import com.links.activity.LInksNoteEditActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.android.fbreader.libraryService.SQLiteBooksDatabase;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.resources.ZLResource;
import org.geometerplus.zlibrary.ui.android.R;

public class NoteListPopup extends PopupPanel implements View.OnClickListener {
	public static final String ID = "NoteListPopup";
	
	private ListView noteListView;
	
	HashMap<Integer, String> lineColorMap = new HashMap<Integer, String>();
	FBReaderApp Reader;

	NoteListPopup(FBReaderApp fbreader) {
		super(fbreader);
		Reader = fbreader;
	}

	@Override
	public void  createControlPanel(FBReader activity, RelativeLayout root) {
		// The panel is inflated only once per activity. A later call from the same activity keeps
		// the existing window and list view.
		if (myWindow != null && activity == myWindow.getContext()) {
			return;
		}
		activity.getLayoutInflater().inflate(org.geometerplus.zlibrary.ui.android.R.layout.note_list, root);
		myWindow = root.findViewById(org.geometerplus.zlibrary.ui.android.R.id.NoteList);
	
		noteListView = root.findViewById(org.geometerplus.zlibrary.ui.android.R.id.note_list_view);
		ZLResource.resource("noteListPopup");
	}
	
	@Override
	protected void update() {
	}
	
	@Override
	protected void show_() {
		super.show_();
	}


	@Override
	protected void hide_() {
		super.hide_();
	}
	

	@Override
	public void onClick(View v) {
	
	}
	
	/**
	 * params[0] is the tap x, params[1] the tap y and params[2] the colour id; each is parsed from
	 * toString(), so a non-numeric value throws NumberFormatException. If the database returns no
	 * list, the method returns before touching the adapter or the layout.
	 */
	public void move(final Object ... params) {
		if (myWindow == null && myActivity != null) {
			createControlPanel( myActivity, myRoot);
		}
		
		ArrayList<Bookmark> list = null;
		
		if(params!=null){
			 list = getNoteList(Integer.valueOf(params[2].toString()));
			 
			 if(list==null){
				 return;
			 }
		}
		
		// Each call installs a fresh adapter, replacing whatever list was shown before.
		noteListView.setAdapter(new FruitAdapter(this.myActivity,R.layout.note_list_item, list));
		
		// Width fills the parent and height wraps the list. ALIGN_PARENT_TOP is added further
		// down, so topMargin is measured from the parent's top.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		int x = Integer.valueOf(params[0].toString());
		int y = Integer.valueOf(params[1].toString());
		int leftMargin = 0;
		int topMargin = 50;
		
		// roomBelow is the room below the tap, less a 50 px margin.
		int roomBelow = (((View)myWindow.getParent()).getHeight()-50)-y;

		
		// Near both edges the window is centered vertically. Otherwise it goes 70 below the tap
		// when there is more room below, or sits 50 above it. Parent 1000, window 300, y = 600:
		// roomBelow = 350, so top = 600 - 300 - 50 = 250.
		if(y<=myWindow.getHeight()+100&&((y+50)>((View)myWindow.getParent()).getHeight()-myWindow.getHeight())){
			topMargin = (((View)myWindow.getParent()).getHeight()-myWindow.getHeight())/2;
			
		}else if(roomBelow>y){
			topMargin = y+70;
			
		}else{
			topMargin = y-myWindow.getHeight()-50;
		}
		
		// The final margin is kept inside the parent: a negative value becomes 50, and a value
		// that would push the window past the bottom is pinned to parent height minus window
		// height.
		if(topMargin<0){
			topMargin =50;
		}else if(topMargin>((View)myWindow.getParent()).getHeight()-myWindow.getHeight()){
			topMargin =((View)myWindow.getParent()).getHeight()-myWindow.getHeight();
		}
		
		// Only the vertical position is adjusted to the available room. The tap x is used as the
		// left margin without any check.
		leftMargin = x;
		
		layoutParams.topMargin = topMargin;
		layoutParams.leftMargin = leftMargin;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		myWindow.setLayoutParams(layoutParams);
	}
	
	
	/**
	 * Builds one row per Bookmark showing the note text, the original text and the creation date.
	 * Clicking a row starts the note edit activity with that bookmark and 0.
	 */
	public class FruitAdapter extends ArrayAdapter{

		private Activity mContext;
		 private final int resourceId;
		
		public FruitAdapter(Activity context, int textViewResourceId,
				List<Bookmark> objects) {
			super(context, textViewResourceId, objects);
			mContext = context;
			resourceId = textViewResourceId;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Bookmark bookmark = (Bookmark) getItem(position); // 获取当前项的书签
			LayoutInflater factory=LayoutInflater.from(getContext());
			
			// convertView is not reused, so every call inflates a new row view.
			View view = factory.inflate(resourceId, null);
			TextView notetext = view.findViewById(R.id.notetext);
			notetext.setText(bookmark.getText());
			TextView orgtext = view.findViewById(R.id.orgtext);
			orgtext.setText(bookmark.myOriginalText);
			
			TextView createTime = view.findViewById(R.id.createTime);
			createTime.setText(NoteListPopup.stringToDate(bookmark.CreationTimestamp));
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LInksNoteEditActivity.start(mContext, bookmark,0);
				
				}
			});
			
			return view;
		}
		
	}
	
	/**
	 * Formats epoch milliseconds as a yyyy-MM-dd date in the default time zone, creating a new
	 * formatter on each call. In a UTC zone, 0 gives 1970-01-01.
	 */
	public static String stringToDate(long time) {
	      Date date = new Date(time);
	      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");   // 格式化时间
	      return sdf.format(date);
	}
	
	/**
	 * Queries the bookmarks for the current book id and the given colour, passing true as the
	 * third argument. move() treats a null result as nothing to show.
	 */
	public ArrayList<Bookmark> getNoteList(int colorId){
		return SQLiteBooksDatabase.Instance().getBookmarkList(LinksRerader.bookID, colorId, true);
	}

	@Override
	public String getId() {
		return ID;
	}
	
}
