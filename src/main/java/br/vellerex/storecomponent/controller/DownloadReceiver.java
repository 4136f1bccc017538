/*
 * Handles broadcasts from the download manager. It reads the finished download's status, records
 * the result in the persisted map from download id to DownloadData, and then notifies every
 * registered DownloadListener. The map lives in a private app file that getDownloadsMap reads
 * whole and setDownloadsMap rewrites whole. Listeners are held in a static set shared by all
 * instances.
 */
package br.vellerex.storecomponent.controller;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import br.vellerex.storecomponent.listeners.DownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;

public class DownloadReceiver extends BroadcastReceiver {

	private static final String DOWNLOAD_INFO = "Downloads.info";
	/**
	 * Static, so a listener registered once hears broadcasts delivered to any receiver instance,
	 * and being a set, no listener is called twice.
	 */
	private static HashSet<DownloadListener> sDownloadListeners = new HashSet<>();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to -1 when the intent carries no download id.
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		DownloadManager downloadManager = (DownloadManager) 
				context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cur = downloadManager.query(query);
		
		if (cur.moveToFirst()) {
			int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
			HashMap<Long, DownloadData> downloads = getDownloadsMap(context);
			// Stays 0 when the download id has no map entry, and listeners are then called with
			// issue id 0.
			long issueId = 0;
			if (downloads.containsKey(downloadId)) issueId = downloads.get(downloadId).getId();
			String downloadedFileName = null;
			// Only a successful status yields a file name. Any other status leaves it null, so
			// listeners receive a null File, and the entry is marked downloaded without a path,
			// which DownloadData.succeeded reports as false.
			if (cur.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
				downloadedFileName = cur.getString(
						cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
				if (downloads.containsKey(downloadId)) {
					downloads.get(downloadId)
							.setPath(downloadedFileName);
					setDownloadsMap(downloads, context);
				}
			} else {
				// If the id has no map entry, get returns null and the exception is swallowed, so
				// the map is not rewritten.
				try {
					downloads.get(downloadId).setDownloaded(true);
					setDownloadsMap(downloads, context);
				} catch (Exception e) {
					// Ignore whatever happens here, we'll check later.
				}
			}
			for (DownloadListener listener : sDownloadListeners) {
				listener.onDownloadFinished(context, issueId, 
						downloadedFileName == null ? null : new File(downloadedFileName));
			}	
		}
		cur.close();
	}
	
	public static void addDownloadFinishListener(DownloadListener listener) {
		if (!sDownloadListeners.contains(listener)) {
			sDownloadListeners.add(listener);
		}
	}
	
	public static void removeDownloadFinishListener(DownloadListener listener) {
		if (sDownloadListeners.contains(listener)) {
			sDownloadListeners.remove(listener);
		}
	}
	
	static void setDownloadsMap(HashMap<Long, DownloadData> map, Context context) {
		try {
			// MODE_PRIVATE overwrites the file, so each call replaces the whole stored map.
			FileOutputStream fos = context.openFileOutput(DOWNLOAD_INFO, Context.MODE_PRIVATE);
			ObjectOutputStream oss =  new ObjectOutputStream(fos);
			oss.writeObject(map);
			oss.close();
		} catch (Exception e) {
			// we'll wipe its contents once it's corrupted.
		}
	}
	
	@SuppressWarnings("unchecked")
	static HashMap<Long, DownloadData> getDownloadsMap(Context context) {
		HashMap<Long, DownloadData> map = null;
		// Any failure, whether the file is missing on first use or is unreadable, gives an empty
		// map, so callers never receive null.
		try {
			FileInputStream fis = context.openFileInput(DOWNLOAD_INFO);
			ObjectInputStream ois = new ObjectInputStream(fis);
			map = (HashMap<Long, DownloadData>) ois.readObject();	
			ois.close();
		} catch (Exception e) {
			map = new HashMap<>();		
		}
		return map;
	}
}
