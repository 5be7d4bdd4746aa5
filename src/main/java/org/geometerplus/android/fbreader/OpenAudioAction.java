/*
 * Handles a single ZLTextVideoRegionSoul argument; any other argument list does nothing. It walks
 * the known video MIME types in order and skips those the element has no source for. For each
 * source whose MIME string contains "mp3", it builds a URL through the activity's data connection
 * and starts the activity's audio service with that URL.
 */
package org.geometerplus.android.fbreader;

import android.media.MediaPlayer;

import org.geometerplus.android.fbreader.httpd.DataUtil;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.util.MimeType;
import org.geometerplus.zlibrary.text.view.ZLTextVideoElement;
import org.geometerplus.zlibrary.text.view.ZLTextVideoRegionSoul;

class OpenAudioAction extends FBAndroidAction {
	public MediaPlayer mediaPlayer;

	OpenAudioAction(FBReader baseActivity, FBReaderApp fbReader) {
		super(baseActivity, fbReader);
	}

	@Override
	protected void run(Object ...params) {
		if (params.length==1&&params[0] instanceof ZLTextVideoRegionSoul) {
			ZLTextVideoRegionSoul soul = (ZLTextVideoRegionSoul)params[0];
			ZLTextVideoElement video = soul.VideoElement;
			for (MimeType type : MimeType.TYPES_VIDEO) {
				String mime = type.toString();
				String sourceId = video.Sources.get(mime);
				if (sourceId == null) {
					continue;
				}
				String url = DataUtil.buildUrl(BaseActivity.DataConnection, mime, sourceId);
				
				// Each matching type triggers its own startService call. Because the same intent
				// is reused, the "url" extra always holds the most recently built URL.
				if(mime.contains("mp3")){
					playAudio(url);
				}
			}
		}
	}
	
	public void playAudio(String url) {
		BaseActivity.audioIntent.putExtra("url", url);
		BaseActivity.startService(BaseActivity.audioIntent);
	}
}
