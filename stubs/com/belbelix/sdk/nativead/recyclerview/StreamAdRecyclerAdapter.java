// Stand-in for the Belbelix SDK's StreamAdRecyclerAdapter: wraps a RecyclerView adapter; loadAd() places one blank
// placeholder native ad row (built by the given NativeAdView.Builder, titled "Ad") at AD_POSITION and reports to the
// StreamNativeAdCallback; an empty ad unit id reports failure and shows no ad row.
package com.belbelix.sdk.nativead.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belbelix.sdk.mediation.ResponseStatus;
import com.belbelix.sdk.nativead.NativeAd;
import com.belbelix.sdk.nativead.NativeAdView;
import com.belbelix.sdk.nativead.listeners.StreamNativeAdCallback;

public class StreamAdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The ad row's place; it shows only when the wrapped adapter has at least this many rows. */
    private static final int AD_POSITION = 2;
    private static final int AD_VIEW_TYPE = Integer.MIN_VALUE;

    private final Context context;
    private final RecyclerView.Adapter adapter;
    private final String adUnitId;
    private final NativeAdView.Builder viewBuilder;
    private final StreamNativeAdCallback callback;
    /** The loaded ad; null until loadAd succeeds. */
    private NativeAd ad;

    private StreamAdRecyclerAdapter(Context context, Builder builder) {
        this.context = context;
        this.adapter = builder.adapter;
        this.adUnitId = builder.adUnitId;
        this.viewBuilder = builder.viewBuilder;
        this.callback = builder.callback;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** Requests a fresh ad for the list. */
    public void loadAd() {
        NativeAd requested = new NativeAd(adUnitId);
        if (TextUtils.isEmpty(adUnitId)) {
            ad = null;
            callback.onAdFailed(requested, ResponseStatus.ERROR_INVALID_AD_UNIT_ID);
            callback.onStreamAdLoadFailed();
        } else {
            ad = requested;
            callback.onAdLoaded(ad);
        }
        notifyDataSetChanged();
    }

    /** The wrapped adapter's position for a position in this adapter, or -1 for the ad row. */
    public int getOriginalPosition(int position) {
        if (ad == null || adapter.getItemCount() < AD_POSITION || position < AD_POSITION) {
            return position;
        }
        return position == AD_POSITION ? -1 : position - 1;
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        return ad != null && count >= AD_POSITION ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        int original = getOriginalPosition(position);
        return original < 0 ? AD_VIEW_TYPE : adapter.getItemViewType(original);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            return new AdHolder(viewBuilder.createAdView(context, parent));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int original = getOriginalPosition(position);
        if (original >= 0) {
            adapter.onBindViewHolder(holder, original);
            return;
        }
        final NativeAd shown = ad;
        NativeAdView adView = (NativeAdView) holder.itemView;
        adView.getTitleView().setText("Ad");
        for (View view : adView.getClickableViews()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onAdClicked(shown);
                }
            });
        }
    }

    private static class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(View view) {
            super(view);
        }
    }

    public static class Builder {
        private RecyclerView.Adapter adapter;
        private String adUnitId;
        private NativeAdView.Builder viewBuilder;
        private StreamNativeAdCallback callback;

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setViewBuilder(NativeAdView.Builder viewBuilder) {
            this.viewBuilder = viewBuilder;
            return this;
        }

        public Builder setEventCallback(StreamNativeAdCallback callback) {
            this.callback = callback;
            return this;
        }

        public StreamAdRecyclerAdapter build(Context context) {
            return new StreamAdRecyclerAdapter(context, this);
        }
    }
}
