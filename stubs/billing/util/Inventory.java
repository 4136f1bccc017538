// Stand-in for the in-app billing sample's Inventory: the purchases the store reports as owned (none here).
package billing.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> mPurchases = new ArrayList<>();

    public List<Purchase> getAllPurchases() {
        return mPurchases;
    }
}
