/*
 * Turns WebView download requests into an ACTION_VIEW intent for the download URL, so whichever
 * app handles that URL performs the download.
 */
package com.welvaren.sdk.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener{

    final WebActivityDelegate owner; 
    
    DownloadStartListener(WebActivityDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url,
            String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // Any failure, such as a URL that no installed app can open, is swallowed and the page
        // stays as it is.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            owner.getActivity().startActivity(intent);
        } catch (Throwable t) {
        }
    }
}
