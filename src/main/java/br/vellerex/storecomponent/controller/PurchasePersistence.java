/*
 * Stores and removes in-app purchase records through one shared instance, one Purchase row per
 * issue bought by a user. Rows are written by addPurchase and are found by the User column, either
 * alone or together with IssueId.
 */
package br.vellerex.storecomponent.controller;

import android.util.Log;

import br.vellerex.storecomponent.model.Purchase;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Date;
import java.util.List;

public class PurchasePersistence {
    
    private static final String TAG = PurchasePersistence.class.getSimpleName();

    private static PurchasePersistence sInstance = new PurchasePersistence();
    
    private PurchasePersistence() {
    	// no-op in order to use the singleton within this class
    }
    
    public static PurchasePersistence getInstance() {
        return sInstance;
    }
    
    public void addPurchase(long issueId, String purchaseId, String purchaseReceipt, String user) {
        // A null receipt is stored as an empty string, so a saved receipt is never null.
        if (purchaseReceipt == null) purchaseReceipt = "";

        Purchase purchase = new Purchase();
        purchase.purchaseId = purchaseId;
        purchase.purchaseReceipt = purchaseReceipt;
        purchase.issueId = issueId;
        purchase.user = user;
        // The date is the moment the row is saved, not a value taken from the purchase itself.
        purchase.date = new Date();
        purchase.save();
    }
    
    public boolean deletePurchasesFrom(String user) {
        Log.v(TAG, "Delete purchases from: " + user);
        boolean deleted = false;
        // Counting first lets the method report whether anything was removed. With no matching
        // rows, no delete runs and false is returned.
        int num = new Select().from(Purchase.class).where("User = ?", user).count();
        if (num > 0) {
            new Delete().from(Purchase.class).where("User = ?", user).execute();
            deleted = true;
        }
        return deleted;
    }
    
    public List<Purchase> listPurchasesFrom(final String user) {
    	return new Select().from(Purchase.class).where("User = ?", user).execute();
    }
    
    public boolean deletePurchase(long issueid, String user) {
        Log.v(TAG, String.format("Delete purchase %d, %s.", issueid, user));
        boolean deleted = false;
        // Only one matching row is removed per call, so duplicate purchases of the same issue by
        // one user need repeated calls.
        Purchase purchase = new Select().from(Purchase.class)
            .where("User = ?", user)
            .and("IssueId = ?", issueid)
            .executeSingle();
        if (purchase != null) {
        	purchase.delete();
        	deleted = true;
        }
        return deleted;
    }
}
