/*
 * Wraps an IabHelper for one BillingActivity and one request code. initStore must run first: it
 * creates the helper, gives it and the request code to the activity so purchase results can be
 * routed back, and starts setup. purchase and queryReceipts both use mHelper and need it set.
 * Play's results are turned into AndroidPurchase objects, PurchaseException codes or lists of
 * receipt tokens and handed to the callbacks.
 */
package br.vellerex.storecomponent.controller;

import billing.util.IabHelper;
import billing.util.IabResult;
import billing.util.Inventory;
import billing.util.Purchase;

import br.vellerex.storecomponent.PurchaseException;
import br.vellerex.storecomponent.listeners.CallbackOne;
import br.vellerex.storecomponent.listeners.CallbackTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play billing for Store, through an IabHelper whose activity results come back via the
 * BillingActivity.
 */
public class AndroidStore {
    private final BillingActivity mActivity;
    private final String mKey;
    private final int mRequestCode;
    /**
     * Null until initStore runs.
     */
    private IabHelper mHelper;

    public AndroidStore(BillingActivity activity, String base64Key, int requestCode) {
        mActivity = activity;
        mKey = base64Key;
        mRequestCode = requestCode;
    }

    /**
     * done gets whether billing is ready.
     */
    public void initStore(final CallbackOne<Boolean> done) {
        // Calling initStore again replaces the helper and registers the new one with the activity.
        mHelper = new IabHelper(mActivity, mKey);
        mActivity.setBillingHelper(mHelper);
        mActivity.setRequestCode(mRequestCode);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // done receives only the success flag; the IabResult message is not passed on.
                done.process(result.isSuccess());
            }
        });
    }

    void purchase(String sku, final CallbackTwo<AndroidPurchase, PurchaseException> done) {
        mHelper.launchPurchaseFlow(mActivity, sku, mRequestCode, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                if (result.isSuccess()) {
                    AndroidPurchase purchase = new AndroidPurchase();
                    // state is always 2 here, because only a successful flow reaches this branch.
                    purchase.state = 2;
                    purchase.purchaseId = info.getOrderId();
                    purchase.receipt = info.getToken();
                    purchase.time = info.getPurchaseTime();
                    done.process(purchase, null);
                } else {
                    // ITEM_ALREADY_OWNED maps to BOUGHT_PRODUCT so callers can treat the item as
                    // owned; every other failure, a cancel included, becomes FAILED with
                    // IabResult's text as the message.
                    done.process(null, new PurchaseException(
                            result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
                                    ? PurchaseException.Code.BOUGHT_PRODUCT : PurchaseException.Code.FAILED,
                            result.toString()));
                }
            }
        });
    }

    /**
     * done gets the receipts of the purchases the Play account owns, or null on failure.
     */
    void queryReceipts(final CallbackOne<List<String>> done) {
        mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (!result.isSuccess()) {
                    done.process(null);
                    return;
                }
                List<String> receipts = new ArrayList<>();
                // Only each purchase's token is kept, in inventory order; an account with no
                // purchases gives an empty list, not null.
                for (Purchase purchase : inventory.getAllPurchases()) {
                    receipts.add(purchase.getToken());
                }
                done.process(receipts);
            }
        });
    }
}
