/*
 * Checks a wrapper adapter that places one ad row among the rows of a ListaAdapter of recipes.
 * Each test builds a recipe list with recipes, then creates and binds single rows by position with
 * row, as RecyclerView would, and reads the titles of the bound rows. The second test watches the
 * wrapper's observers while the wrapped list changes.
 */
package br.vellerex.culinaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.vellerex.adapter.ListaAdapter;
import br.vellerex.model.Receita;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.melsadex.sdk.android.InReadAdView;

@RunWith(RobolectricTestRunner.class)
public class MelsadexRecyclerViewAdapterTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Parent handed to createViewHolder; rows are inflated for it but never added to it.
     */
    private final FrameLayout parent = new FrameLayout(ctx);

    private ListaAdapter recipes(int count) {
        List<Receita> list = new ArrayList<Receita>();
        for (int i = 0; i < count; i++) {
            Receita receita = new Receita();
            receita.setTitulo("R" + i);
            list.add(receita);
        }
        ListaAdapter adapter = new ListaAdapter(ctx);
        adapter.setRecipes(list);
        return adapter;
    }

    /**
     * Asks the adapter for the view type at that position, so ad and recipe rows are each created
     * and bound through their own type.
     */
    private RecyclerView.ViewHolder row(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private String title(RecyclerView.ViewHolder holder) {
        return ((TextView) holder.itemView.findViewById(R.id.receita_titulo)).getText().toString();
    }

    @Test
    public void adRowAtItsIndexOnlyWithEnoughItems() {
        // Ad index 2 with 3 recipes gives R0 at 0, R1 at 1, the ad at 2 and R2 at 3, so the count
        // is 4.
        MelsadexRecyclerViewAdapter adapter = new MelsadexRecyclerViewAdapter(2, 88103, recipes(3));
        assertEquals(4, adapter.getItemCount());
        assertEquals("R1", title(row(adapter, 1)));
        assertTrue(row(adapter, 2).itemView instanceof InReadAdView);
        assertEquals("R2", title(row(adapter, 3)));

        // Ad index 5 lies past the 2 recipes, so no ad row is added and positions map straight
        // onto the recipes.
        MelsadexRecyclerViewAdapter few = new MelsadexRecyclerViewAdapter(5, 88103, recipes(2));
        assertEquals(2, few.getItemCount());
        assertEquals("R1", title(row(few, 1)));
    }

    @Test
    public void changesOfTheWrappedRecipesReachTheList() {
        ListaAdapter inner = recipes(3);
        MelsadexRecyclerViewAdapter adapter = new MelsadexRecyclerViewAdapter(2, 88103, inner);
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Replacing the wrapped list must reach the wrapper's observer exactly once. The empty
        // list leaves no ad row behind, so the count is 0.
        inner.setRecipes(new ArrayList<Receita>());
        assertEquals(1, changes[0]);
        assertEquals(0, adapter.getItemCount());
    }
}
