/*
 * Downloads a remote resource to a local path on a background thread and passes HttpManager's
 * returned string to the callback on the UI thread.
 */
package org.geometerplus.android.fbreader.video;

import android.os.AsyncTask;

class DownAsyncTask extends AsyncTask<String, String, String> {
    private String mLocalUrl;
    private String mUrl;
    private CallBack mCallBack;
    public DownAsyncTask(String url, String localUrl, CallBack c) {
        mUrl = url;
        mLocalUrl = localUrl;
        mCallBack = c;
    }
    @Override
    protected String doInBackground(String... params) {
        return HttpManager.downLoadResource(mUrl, mLocalUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        // The callback runs whatever string the download returned, with no success check here, and
        // a null callback throws at this point.
        mCallBack.successAction(result);
    }
}
