/*
 * Generic RecyclerView holder that keeps its item view typed as V, so getView returns it without a
 * cast.
 */
package br.vellerex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    @NonNull
    private final V mView;

    public ViewWrapper(@NonNull V itemView) {
        super(itemView);
        mView = itemView;
    }

    @NonNull
    public V getView() {
        return mView;
    }
}
