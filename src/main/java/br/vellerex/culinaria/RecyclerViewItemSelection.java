/*
 * Gives every row view of a RecyclerView, as it attaches, one shared click listener. That listener
 * turns the tapped view into its adapter position and passes it to the OnItemClickListener set
 * with setOnItemClickListener.
 */
package br.vellerex.culinaria;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row taps for a RecyclerView: each row attached to it reports its adapter position. Rows that
 * already handle their own clicks (ads) keep them.
 */
public class RecyclerViewItemSelection {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is looked up at tap time, so a recycled row reports where it is now;
            // NO_POSITION, seen while a row is being removed or the adapter is updating, makes the
            // tap be dropped.
            int position = mRecyclerView.getChildAdapterPosition(v);
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private RecyclerViewItemSelection(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Rows with their own listener keep it, and recycled rows that already hold the
                // shared listener are skipped too.
                if (!view.hasOnClickListeners()) {
                    view.setOnClickListener(mOnClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerViewItemSelection addTo(RecyclerView recyclerView) {
        return new RecyclerViewItemSelection(recyclerView);
    }

    public RecyclerViewItemSelection setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
