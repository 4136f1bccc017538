package br.vellerex.storecomponent.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import br.vellerex.culinaria.Constants;
import br.vellerex.storecomponent.constants.IssueConstants;
import br.vellerex.storecomponent.model.OwnedIssue;
import br.vellerex.storecomponent.web.types.Issue;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.activeandroid.sqlbrite.BriteDatabase;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class Library{
	private static final String TAG = Library.class.getSimpleName();
    
    /**
     * Public singleton instance created at class load.
     */
    public static Library sInstance = new Library();

    private Library() {
	    // no-op in order to make only the static members available.
    }
    
    public static Library getInstance() {
    	return sInstance;
    }
	
    /**
     * Reuses the stored row with the same IssueId, so save updates it instead of inserting a new
     * one. The status is always reset to NotAvailable here. Owner values other than 1 to 3 leave owner
     * unchanged.
     */
    private static OwnedIssue issueToOwnedIssue(Issue issue){
	    OwnedIssue oi;
	    oi = new Select().from(OwnedIssue.class).where("IssueId = ?",issue.Id).executeSingle();
	    if (oi == null) oi = new OwnedIssue();
	    oi.description = issue.Description;
	    oi.downloadStatus = OwnedIssue.DownloadStatus.NotAvailable;
	    oi.issueId = issue.Id;
	    oi.name = issue.Name;
	    oi.idiomAcronym = issue.IdiomAcronym;
	    switch (issue.getOwner()) {
	        case 1:
	            oi.owner = 1;
	            break;
	        case 2:
	            oi.owner = 2;
	            break;
	        case 3:
	            oi.owner = 3;
	            break;
	    }
	    return oi;
	}
	
	public boolean ownsItem(long issueId){
		OwnedIssue oi = getIssue(issueId);
		return oi != null;
	}
	
	/**
	 * Deletes all issues owned by the logged user, together with their
	 * download folders.
	 * 
	 * @param c to perform whatever needed
	 */
	public void deleteLoginItems(Context c) {
		File downloadFolder = IssueConstants.downloadFolder(c);
		List<OwnedIssue> ownedIssues = listIssues();
		for (OwnedIssue issue : ownedIssues) {
		    // Only issues with owner 2 are removed, together with their folder.
		    if (issue.owner == 2) {
		        File issueFolder = new File(downloadFolder, Long.toString(issue.issueId));
		        if (issueFolder.exists()) deleteFolder(issueFolder);
		        issue.delete();
		    }
		}
	}
	
	private static void deleteFolder(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) deleteFolder(child);
		}
		file.delete();
	}
	
	public boolean availableItem(long issueId){
		OwnedIssue oi = getIssue(issueId);
		// Available means owned and already unzipped.
		return ((oi != null) && (oi.downloadStatus == OwnedIssue.DownloadStatus.Available));
	}
	
	public List<OwnedIssue> listIssues(){
		return new Select().from(OwnedIssue.class).execute();
	}
	
	/**
	 * Returns null when no row has this IssueId.
	 */
	public OwnedIssue getIssue(long issueId){
		Select select = new Select();
		System.out.println("select = " + select);
		From from = select.from(OwnedIssue.class); 
		System.out.println("from = " + from);
		From where = from.where("IssueId = ?",issueId);
		System.out.println("where = " + where);
		OwnedIssue oi = (OwnedIssue)where.executeSingle();
		System.out.println("result = " + oi);
		return oi;
	}
	
	public void addIssue(Issue issue){
		long id = issueToOwnedIssue(issue).save();
		Log.v(TAG, "Save: " + id);
	}
	
	/**
	 * Returns false when the batch could not be stored; the transaction is then rolled back.
	 */
	public boolean addIssues(List<Issue> issues){
		Log.v(TAG, String.format("Add %d issues.", issues.size()));
		// Collections2.transform is lazy, so each conversion, including its database lookup, runs
		// during the loop inside the transaction.
		Collection<OwnedIssue> ownedIssues = Collections2.transform(issues,
				new Function<Issue, OwnedIssue>() {
					@Nullable
					@Override
					public OwnedIssue apply(Issue input) {
						return issueToOwnedIssue(input);
					}
				});
		BriteDatabase.Transaction transaction = ActiveAndroid.beginTransaction();
		try {
			for(OwnedIssue ownedIssue : ownedIssues) {
			    // Issues already unzipped are skipped, so their Available status is not reset by the
			    // conversion.
			    if (availableItem(ownedIssue.issueId)) continue;
				long id = ownedIssue.save();
				Log.v(Constants.TAG, "Save ownedIssue unAvailable: " + id);
			}
			ActiveAndroid.setTransactionSuccessful(transaction);			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally{
			ActiveAndroid.endTransaction(transaction);
		}
	}
}
