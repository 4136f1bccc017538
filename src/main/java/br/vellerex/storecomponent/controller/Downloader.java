/*
 * Starts downloading an issue through the system DownloadManager and marks the issue as
 * Downloading. It then records the new download id in DownloadReceiver's persisted map, so the
 * completion broadcast can be matched back to the issue.
 */
package br.vellerex.storecomponent.controller;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import br.vellerex.storecomponent.model.OwnedIssue;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.sqlbrite.BriteDatabase;

import java.util.HashMap;

public class Downloader{
	private Context mContext = null;
	
	public Downloader(Context context) {
		mContext = context;
	}
	
	public void download(long issueId, String url) {
		// The issue must already be stored, because oi is dereferenced at once for the request's
		// title and description.
		OwnedIssue oi = Library.getInstance().getIssue(issueId);
		DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
		
		req.setDescription(oi.description);
		req.setTitle(oi.name);
		// Media scanning and the completion notification are requested only on Honeycomb or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    // honeycomb
			req.allowScanningByMediaScanner();
			req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		} 
		
		// get download service and enqueue file
		DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		long downloadId = manager.enqueue(req);
		// Downloading marks the issue before its map entry is written.
		BriteDatabase.Transaction transaction = ActiveAndroid.beginTransaction();
		try {
			oi.downloadStatus = OwnedIssue.DownloadStatus.Downloading;
			oi.save();
			ActiveAndroid.setTransactionSuccessful(transaction);
		} finally {
			ActiveAndroid.endTransaction(transaction);
		}
    	HashMap<Long, DownloadData> downloadsHashMap = DownloadReceiver.getDownloadsMap(mContext);
    	// The new entry starts with no path and the downloaded flag false, and the receiver fills
    	// both in when the broadcast arrives.
    	downloadsHashMap.put(downloadId, new DownloadData(issueId));
    	DownloadReceiver.setDownloadsMap(downloadsHashMap, mContext);
	}
}
