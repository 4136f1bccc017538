/*
 * Serializable record of one queued download that holds the issue id, the local path once known,
 * and a downloaded flag. DownloadReceiver persists these records in a map keyed by download id.
 */
package br.vellerex.storecomponent.controller;

import java.io.File;
import java.io.Serializable;

public class DownloadData implements Serializable {

	private long mId;
	private String mPath;
	private boolean mDownloaded;

	public DownloadData(long id, String path) {
		mId = id;
		mPath = path;
	}
	
	public DownloadData(long id) {
		this(id, null);
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getPath() {
		return mPath;
	}

	/**
	 * A non-empty path also sets the flag, while null or empty leaves the flag unchanged and never
	 * clears it.
	 */
	public void setPath(String path) {
		mPath = path;
		if (path != null && path.length() > 0) 
			mDownloaded = true;
	}
	
	public boolean isDownloaded() {
		return mDownloaded;
	}
	
	public void setDownloaded(boolean downloaded) {
		mDownloaded = downloaded;
	}
	
	/**
	 * A finished download with no path, where the flag is set but the path is null, returns false.
	 */
	public boolean succeeded() {
		return isDownloaded() && 
			mPath != null &&
			mPath.length() > 0;
	}
	
	public File getFile() {
		return new File(getPath());
	}
}
