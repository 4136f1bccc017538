package br.vellerex.culinaria;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tv.melsadex.sdk.android.InReadAdView;

/**
 * Wraps another adapter and inserts one ad row at mAdIndex. Every other position is shifted back
 * by one before it is passed to the wrapped adapter.
 */
public class MelsadexRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * This view type is reserved for the ad row. If the wrapped adapter ever returned 666,
     * onCreateViewHolder would build an ad view for a data row.
     */
    private static final int TYPE_MELSADEX = 666;
    private InReadAdView mAdView;
    private RecyclerView.Adapter mTrueAdapter;
    private int mAdIndex;
    private int mPid;

    /**
     * An {@link RecyclerView.Adapter} which allows to insert one row in another adapter.
     * This adapter allows to display native ads in your list of data
     * display.
     *
     * @param adIndex     the {@link InReadAdView} index in the {@link RecyclerView}
     * @param pid         the pid of your in-read placement
     * @param trueAdapter the adapter containing your true data (without the {@link InReadAdView})
     */
    public MelsadexRecyclerViewAdapter(int adIndex, int pid, RecyclerView.Adapter trueAdapter) {
        mAdIndex = adIndex;
        mPid = pid;
        mTrueAdapter = trueAdapter;
        // A change of the wrapped data (ListaAdapter's notifyDataSetChanged) redraws the whole list.
        mTrueAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // With mAdIndex 3, positions 0 to 2 map to data rows 0 to 2, position 3 is the ad, and
        // position 4 maps to data row 3.
        if (position == mAdIndex) {
            // This is an Melsadex item
            type = TYPE_MELSADEX;
        } else {
            // This is not an Melsadex item, just offset position
            int dataPosition = position < mAdIndex ? position : position - 1;
            type = mTrueAdapter.getItemViewType(dataPosition);
        }
        return type;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_MELSADEX) {
            // This is an Melsadex item
            mAdView = new InReadAdView(parent.getContext());
            mAdView.setPid(mPid); // Do not forget that line
            viewHolder = new ViewHolderMelsadexAd(mAdView);
        } else {
            // This is not an Melsadex view holder
            viewHolder = mTrueAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == mAdIndex) {
            // This is an Melsadex item
            ViewHolderMelsadexAd vh = (ViewHolderMelsadexAd) holder;
            vh.adView.load();
        } else {
            // This is not an Melsadex view holder
            int dataPosition = position < mAdIndex ? position : position - 1;
            mTrueAdapter.onBindViewHolder(holder, dataPosition);
        }
    }

    @Override
    public int getItemCount() {
        int count = mTrueAdapter.getItemCount();
        // One extra row for the ad, only when there are at least mAdIndex data items; with 2 data
        // items and mAdIndex 5, there is no ad row.
        return count >= mAdIndex ? count + 1 : count;
    }

    /**
     * Does nothing until an ad row has been created.
     */
    public void clean() {
        if (mAdView != null) {
            mAdView.clean();
        }
    }

    public void pause() {
        if (mAdView != null) {
            // Send the InRead ad in the background mode
            mAdView.requestPause();
        }
    }

    public void resume() {
        if (mAdView != null) {
            // Send the InRead ad in the foreground mode
            mAdView.requestResume();
        }
    }

    private class ViewHolderMelsadexAd extends RecyclerView.ViewHolder {
        private InReadAdView adView;

        private ViewHolderMelsadexAd(View view) {
            super(view);
            // The cast holds because only onCreateViewHolder builds this holder, and it always
            // passes an InReadAdView.
            adView = (InReadAdView) view;
        }
    }
}
