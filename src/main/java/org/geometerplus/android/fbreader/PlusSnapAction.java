/*
 * Hides the plus menu, then 200 ms later copies the window's decor view into a bitmap through its
 * drawing cache. That bitmap is shown in the CropImageView, with 100, 100 as the other arguments,
 * and the view is made visible. The delay runs the capture on the calling thread's looper after
 * the hide has been posted.
 */
package org.geometerplus.android.fbreader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import com.links.CropImageView;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class PlusSnapAction extends FBAndroidAction {
	
	protected FBReader mActivity;
	
	PlusSnapAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
		mActivity = baseActivity;
	}

	@Override
	protected void run(Object ... params) {
		
		mActivity.links_menu_plus.setVisibility(View.GONE);
		
		// capture the window shortly after the menu is hidden
		 new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					    View view = mActivity.getWindow().getDecorView();  
					    view.setDrawingCacheEnabled(true);  
					    view.buildDrawingCache();  
					    // The cache bitmap is copied before destroyDrawingCache, because
					    // destroying the cache releases the bitmap that getDrawingCache returned.
					    Bitmap bmp=Bitmap.createBitmap(view.getDrawingCache());  
					    view.destroyDrawingCache();
					    if(bmp!=null){
						    CropImageView v = mActivity.findViewById(org.geometerplus.zlibrary.ui.android.R.id.cropImageView);
						    BitmapDrawable bd =new BitmapDrawable(bmp);
						    v.setDrawable(bd,100,100);
						    v.setVisibility(View.VISIBLE);
					    }
				 }
		 }, 200);
	}
}
