/*
 * Fronts the magazine's store for the app. Each public method starts one asynchronous request,
 * through WebClient or through the platform store given to setPlatformStore, and reports back
 * through the CallbackOne or CallbackTwo it received. The singleton keeps the AndroidStore
 * reference and reads the process-wide User and Library singletons. setPlatformStore has to run
 * before buy or restorePurchases, because both call that store directly. A purchase goes from the
 * platform store into PurchasePersistence and then to the server, and restorePurchases later reads
 * those kept purchases back so the server can prove ownership.
 */
package br.vellerex.storecomponent.controller;

import android.util.Log;

import br.vellerex.culinaria.Constants;
import br.vellerex.storecomponent.PurchaseException;
import br.vellerex.storecomponent.constants.StoreConstants;
import br.vellerex.storecomponent.listeners.CallbackOne;
import br.vellerex.storecomponent.listeners.CallbackTwo;
import br.vellerex.storecomponent.model.Purchase;
import br.vellerex.storecomponent.web.WebClient;
import br.vellerex.storecomponent.web.responses.BaseResponse;
import br.vellerex.storecomponent.web.responses.EPubXResponse;
import br.vellerex.storecomponent.web.responses.EditionsResponse;
import br.vellerex.storecomponent.web.responses.OwnedIssuesResponse;
import br.vellerex.storecomponent.web.types.Issue;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The store: the magazine's issues, purchases through the platform store, restoring owned issues
 * and download links. Callbacks run on the UI thread.
 */
public class Store {
    /**
     * getIssues passes this to getEditions next to the 0 argument, and that call is its only use.
     */
    private static final int QUANTITY = 100;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final Store sInstance = new Store();

    /**
     * Null until setPlatformStore runs, and buy and restorePurchases dereference it without a
     * check.
     */
    private AndroidStore mPlatformStore;

    /**
     * COMPLETE_FAIL: nothing restored, because restoring needs a login. FAIL: the platform store
     * or the server failed.
     */
    public enum RestoreStatus {
        SUCCESS, COMPLETE_FAIL, FAIL
    }

    /**
     * Private, so sInstance stays the only Store.
     */
    private Store() {
    }

    public static Store getInstance() {
        return sInstance;
    }

    public void setPlatformStore(AndroidStore store) {
        mPlatformStore = store;
    }

    /**
     * Free issues need no purchase, so they join the Library as soon as they are listed.
     */
    public void getIssues(String text, final CallbackTwo<List<Issue>, Exception> done) {
        WebClient.get().getEditions(StoreConstants.MAGAZINE, 0, QUANTITY, text, new Callback<EditionsResponse>() {
            @Override
            public void success(EditionsResponse editionsResponse, Response response) {
                List<Issue> free = new ArrayList<>();
                // A price of zero or less counts as free, and an issue Library already owns is
                // skipped so it is not added twice. For example, with issues priced 0 and 4.99 and
                // neither owned, free ends with one element.
                for (Issue issue : editionsResponse.Issues) {
                    if (issue.Price <= 0 && !Library.getInstance().ownsItem(issue.Id)) {
                        free.add(issue);
                    }
                }
                // Runs before done, so the caller's callback already finds the free issues in
                // Library. done still gets the full list, paid issues included.
                Library.getInstance().addIssues(free);
                done.process(editionsResponse.Issues, null);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure done gets a null list with the RetrofitError as its exception, and
                // Library is left untouched.
                done.process(null, error);
            }
        });
    }

    /**
     * Buys idStore on the platform store, keeps the purchase for this user and tells the server.
     */
    public void buy(final long issueId, String idStore, final CallbackTwo<AndroidPurchase, PurchaseException> done) {
        mPlatformStore.purchase(idStore, new CallbackTwo<AndroidPurchase, PurchaseException>() {
            @Override
            public void process(AndroidPurchase purchase, PurchaseException ex) {
                // Only a successful purchase is kept and sent. On failure, purchase goes to done
                // exactly as the platform store gave it.
                if (ex == null) {
                    User user = User.getInstance();
                    // Saved locally before the server request, keyed to the user's e-mail or to
                    // the empty string when no e-mail is set. This lets restorePurchases send the
                    // receipt again even if buyIssue fails.
                    PurchasePersistence.getInstance().addPurchase(issueId, purchase.purchaseId, purchase.receipt,
                            Strings.nullToEmpty(user.getEmail()));
                    // buyIssue takes parallel lists, each holding one element here. The
                    // device-token list is left empty, rather than holding null, when no token is
                    // set. The purchase time is sent as its decimal string.
                    WebClient.get().buyIssue(Collections.singletonList(issueId),
                            Collections.singletonList(purchase.receipt),
                            Collections.singletonList(purchase.purchaseId),
                            Collections.singletonList(Long.toString(purchase.time)),
                            user.getDeviceToken() == null ? Collections.<String>emptyList()
                                    : Collections.singletonList(user.getDeviceToken()),
                            user.getToken(), new Callback<BaseResponse>() {
                                @Override
                                public void success(BaseResponse baseResponse, Response response) {
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Log.w(Constants.TAG, "buyIssue: " + error.getMessage());
                                }
                            });
                }
                // Called right after the server request is queued, without waiting for its answer,
                // so a server failure only shows up in the log.
                done.process(purchase, ex);
            }
        });
    }

    /**
     * Adds to the Library every issue the logged-in account owns, sending along the receipts of
     * the platform store and of the purchases kept for this user.
     */
    public void restorePurchases(final CallbackOne<RestoreStatus> done) {
        mPlatformStore.queryReceipts(new CallbackOne<List<String>>() {
            @Override
            public void process(List<String> receipts) {
                final User user = User.getInstance();
                // A null receipt list counts as a platform store failure. It is checked before
                // login, so a logged-out user gets FAIL here rather than COMPLETE_FAIL.
                if (receipts == null) {
                    done.process(RestoreStatus.FAIL);
                    return;
                }
                if (!user.isLoggedIn()) {
                    done.process(RestoreStatus.COMPLETE_FAIL);
                    return;
                }
                // Appends the receipts that buy kept for this e-mail to the list from the platform
                // store, changing that list in place.
                for (Purchase purchase : PurchasePersistence.getInstance().listPurchasesFrom(user.getEmail())) {
                    receipts.add(purchase.purchaseReceipt);
                }
                WebClient.get().ownedIssues(receipts, user.getToken(), StoreConstants.MAGAZINE,
                        new Callback<OwnedIssuesResponse>() {
                            @Override
                            public void success(OwnedIssuesResponse ownedIssuesResponse, Response response) {
                                // The boolean from addIssues picks the status: true gives SUCCESS
                                // and false gives FAIL.
                                done.process(Library.getInstance().addIssues(ownedIssuesResponse.Issues)
                                        ? RestoreStatus.SUCCESS : RestoreStatus.FAIL);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                done.process(RestoreStatus.FAIL);
                            }
                        });
            }
        });
    }

    /**
     * done gets the pack's link; when the server refuses, it is not called and the failure is logged.
     */
    public void getDownloadLink(long issueId, final CallbackOne<String> done) {
        // Sends the current token, which is null when no one is logged in.
        WebClient.get().ePubX(issueId, User.getInstance().getToken(), new Callback<EPubXResponse>() {
            @Override
            public void success(EPubXResponse ePubXResponse, Response response) {
                done.process(ePubXResponse.DownloadLink);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.w(Constants.TAG, "Download link: " + error.getMessage());
            }
        });
    }
}
