/*
 * Callback contract carrying the context, the issue id and the downloaded file for a finished
 * download.
 */
package br.vellerex.storecomponent.listeners;

import android.content.Context;

import java.io.File;

public interface DownloadListener
{
    public void onDownloadFinished(Context context, long issueId, final File downloadedFile);
}
