// Stand-in for the in-app billing sample's Purchase: one completed purchase of a SKU.
package billing.util;

public class Purchase {
    private final String mOrderId;
    private final String mToken;
    private final long mPurchaseTime;

    Purchase(String orderId, String token, long purchaseTime) {
        mOrderId = orderId;
        mToken = token;
        mPurchaseTime = purchaseTime;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getToken() {
        return mToken;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }
}
