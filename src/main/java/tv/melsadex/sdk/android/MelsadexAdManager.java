package tv.melsadex.sdk.android;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * This singleton stores every MelsadexAd that has been instantiated. Instances
 * are stored as WeakReferences so that they can be garbage collected.
 */
public class MelsadexAdManager {
    private static MelsadexAdManager instance;

    private List<WeakReference<MelsadexAd>> ads = new ArrayList<>();

    /**
     * Get the singleton instance.
     */
    public static MelsadexAdManager getInstance() {
        if (instance == null) {
            instance = new MelsadexAdManager();
        }
        return instance;
    }

    private MelsadexAdManager() {

    }

    /**
     * Get the MelsadexAd for a given instance id.
     *
     * @param id
     *            The instance id.
     * @return The MelsadexAd associated to the instance id.
     */
    @Nullable
    public MelsadexAd getAd(int id) {
        WeakReference<MelsadexAd> reference = this.findReference(id);
        return reference != null ? reference.get() : null;
    }

    /**
     * Add a MelsadexAd to the manager.
     *
     * @param ad
     *            The MelsadexAd that should be stored.
     */
    public void addAd(@NonNull MelsadexAd ad) {
        if (getAd(ad.hashCode()) == null) {
            ads.add(new WeakReference<>(ad));
        }
    }

    /**
     * Removes a MelsadexAd from the manager.
     *
     * @param id
     *            The MelsadexAd instance id that should be removed from the
     *            manager.
     */
    public void removeAd(Integer id) {
        if (id != null) {
            WeakReference<MelsadexAd> reference = this.findReference(id);
            if (reference != null) {
                ads.remove(reference);
            }
        }
    }

    /**
     * Helper method to find the MelsadexAd reference in the stored ads list.
     *
     * @param id
     *            The instance's id.
     * @return The reference if found or null.
     */
    @Nullable
    private WeakReference<MelsadexAd> findReference(int id) {
        for (WeakReference<MelsadexAd> reference : ads) {
            if (reference.get() != null && reference.get().hashCode() == id) {
                return reference;
            }
        }
        return null;
    }
}
