package br.vellerex.storecomponent.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import br.vellerex.culinaria.Constants;
import br.vellerex.storecomponent.constants.IssueConstants;
import br.vellerex.storecomponent.listeners.DownloadListener;
import br.vellerex.storecomponent.model.OwnedIssue;
import br.cubas.botecobasico.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Processor to unzip files in a download or list of downloads.
 *
 */
public class DownloadProcessor implements DownloadListener {

    /**
     * Created eagerly as the single instance, so listeners registered here live as long as the
     * process.
     */
    private static DownloadProcessor sInstance = new DownloadProcessor();

    private HashSet<DownloadProcessingListener> mProcessingListeners = new HashSet<>();

    public static DownloadProcessor getInstance() {
        return sInstance;
    }

    private DownloadProcessor() {
        // no-op to make only the static field available.
    }

    public interface DownloadProcessingListener {
        void onProcessingFinished(OwnedIssue issue);
    }

    /**
     * To be called before anything else, performs all the necessary setup for
     * the correct functioning of this singleton. Mainly registers this class as
     * a listener for DownloadReceiver.
     *
     * @param context
     *            for all internal subprocedures.
     */
    public void setup(Context context) {
        // Leftover entries are handled before registering for new broadcasts.
        processRemainingDownloads(context);
        DownloadReceiver.addDownloadFinishListener(this);
    }

    /**
     * Checks all downloads ("pending") on all the saved DownloadsData for their
     * completeness and success. All successful downloads are then unzipped into
     * their directory.
     *
     * @param context
     *            required for all internal subprocedures.
     */
    private void processRemainingDownloads(Context context) {
        HashMap<Long, DownloadData> downloadsHashMap = DownloadReceiver.getDownloadsMap(context);
        File downloadsFolder = IssueConstants.downloadFolder(context);
        // Iterates over a clone because entries are removed from the map inside the loop. Removing
        // from the map being iterated would throw ConcurrentModificationException.
        for (Map.Entry<Long, DownloadData> entry : ((HashMap<Long, DownloadData>) downloadsHashMap.clone())
                .entrySet()) {
            DownloadData dData = entry.getValue();
            OwnedIssue issue = Library.getInstance().getIssue(dData.getId());
            if (dData.succeeded()) {
                // If not already unzipped
                if (issue.downloadStatus != OwnedIssue.DownloadStatus.Available) {
                    try {
                        // Unzip.
                        ZipUtils.unzip(dData.getFile(),
                                new File(downloadsFolder, Long.toString(dData.getId())));
                        // Store recipes info in internal SQLite DB
                        new PublicRecipesIntoApp(dData.getId(), context);
                        // Update.
                        issue.downloadStatus = OwnedIssue.DownloadStatus.Available;
                    } catch (IOException e) {
                        // Bogus download. Will have to re-download.
                        issue.downloadStatus = OwnedIssue.DownloadStatus.NotAvailable;
                    }
                }
            } else if (dData.isDownloaded()) {
                // unsuccessful download, let user try it again and again.
                issue.downloadStatus = OwnedIssue.DownloadStatus.NotAvailable;
            } else {
                // Not even finished download yet
                continue;
            }
            // Reached only for finished downloads, whether they succeeded or failed. Their entries
            // then leave the persisted map.
            issue.save();
            downloadsHashMap.remove(entry.getKey());
        }
        DownloadReceiver.setDownloadsMap(downloadsHashMap, context);
    }

    @Override
    public void onDownloadFinished(final Context context, final long issueId, final File path) {
        // DownloadReceiver passes a null path whenever the download status was not successful.
        if (path == null) {
            Toast.makeText(context, R.string.msg_downloadfailed, Toast.LENGTH_SHORT).show();
            OwnedIssue issue = Library.getInstance().getIssue(issueId);
            issue.downloadStatus = OwnedIssue.DownloadStatus.NotAvailable;
            issue.save();
            notifyListeners(issue);
        } else {
            // The unzip runs on its own thread. Handler on the main looper, so the toast, the recipe
            // import and the listener calls run on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Unzip.
                        File downloadsFolder = IssueConstants.downloadFolder(context);
                        ZipUtils.unzip(path, new File(downloadsFolder, Long.toString(issueId)));

                        OwnedIssue issue = Library.getInstance().getIssue(issueId);
                        issue.downloadStatus = OwnedIssue.DownloadStatus.Available;
                        issue.save();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                OwnedIssue issue = Library.getInstance().getIssue(issueId);
                                new PublicRecipesIntoApp(issueId, context);
                                Log.v(Constants.TAG, "Name issue: " + issue.name);
                                Toast.makeText(context, String.format("%s disponível.", issue.name), Toast.LENGTH_LONG).show();
                                notifyListeners(issue);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A bad pack is handled as a failed download: toast, NotAvailable, listeners told.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onDownloadFinished(context, issueId, null);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public void addListener(DownloadProcessingListener listener) {
        // Adding the same listener twice has no effect.
        if (!mProcessingListeners.contains(listener)) {
            mProcessingListeners.add(listener);
        }
    }

    public void removeListener(DownloadProcessingListener listener) {
        if (mProcessingListeners.contains(listener)) {
            mProcessingListeners.remove(listener);
        }
    }

    /**
     * Listeners are called in HashSet order, which is unspecified. Removing a listener from inside
     * the callback would throw ConcurrentModificationException.
     */
    private void notifyListeners(OwnedIssue issue) {
        for (DownloadProcessingListener l : mProcessingListeners) {
            l.onProcessingFinished(issue);
        }
    }
}
