// Stand-in for the reading engine (not served by any registry): the application that holds the actions,
// the popups and the view widget.
package org.geometerplus.zlibrary.core.application;

import java.util.HashMap;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

public abstract class ZLApplication {
	private static ZLApplication ourInstance;

	public static ZLApplication Instance() {
		return ourInstance;
	}

	private final HashMap<String, ZLAction> myIdToActionMap = new HashMap<>();
	private final HashMap<String, PopupPanel> myPopups = new HashMap<>();
	private PopupPanel myActivePopup;
	private ZLViewWidget myViewWidget;

	protected ZLApplication() {
		ourInstance = this;
	}

	public final void addAction(String actionId, ZLAction action) {
		myIdToActionMap.put(actionId, action);
	}

	public final void runAction(String actionId, Object... params) {
		final ZLAction action = myIdToActionMap.get(actionId);
		if (action != null && action.isEnabled()) {
			action.run(params);
		}
	}

	public final PopupPanel getPopupById(String id) {
		return myPopups.get(id);
	}

	public final void showPopup(String id) {
		hideActivePopup();
		myActivePopup = myPopups.get(id);
		if (myActivePopup != null) {
			myActivePopup.show_();
		}
	}

	public final void hideActivePopup() {
		if (myActivePopup != null) {
			myActivePopup.hide_();
			myActivePopup = null;
		}
	}

	public final ZLViewWidget getViewWidget() {
		return myViewWidget;
	}

	public final void setViewWidget(ZLViewWidget widget) {
		myViewWidget = widget;
	}

	public static abstract class ZLAction {
		public boolean isEnabled() {
			return true;
		}

		protected abstract void run(Object... params);
	}

	public static abstract class PopupPanel {
		protected PopupPanel(ZLApplication application) {
			application.myPopups.put(getId(), this);
		}

		public abstract String getId();

		protected abstract void update();

		protected abstract void show_();

		protected abstract void hide_();
	}
}
