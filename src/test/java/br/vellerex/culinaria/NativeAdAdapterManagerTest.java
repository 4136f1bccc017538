/*
 * Checks that a stream ad adapter built with an empty ad unit id ends in failure callbacks to
 * NativeAdAdapterManager. Their printed messages are read from standard output, and no ad row is
 * added to the four recipes.
 */
package br.vellerex.culinaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.vellerex.adapter.ListaAdapter;
import br.vellerex.model.Receita;

import com.belbelix.sdk.nativead.recyclerview.StreamAdRecyclerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterManagerTest {

    @Test
    public void emptyAdUnitEndsInFailureCallbacks() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        NativeAdAdapterManager manager = new NativeAdAdapterManager(activity);
        ListaAdapter inner = new ListaAdapter(activity);
        StreamAdRecyclerAdapter ads = new StreamAdRecyclerAdapter.Builder()
                .setAdapter(inner)
                .setAdUnitId("")
                .setViewBuilder(new NativeAdBuilder())
                .setEventCallback(manager)
                .build(activity);
        // The builder needs the manager as its callback before the adapter exists, so the manager
        // receives the built adapter afterwards.
        manager.setAdapter(ads);
        List<Receita> recipes = new ArrayList<Receita>();
        for (int i = 0; i < 4; i++) {
            recipes.add(new Receita());
        }
        inner.setRecipes(recipes);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is redirected, with autoflush, only around loadAd. The finally block
        // restores it even if loadAd throws.
        System.setOut(new PrintStream(out, true));
        try {
            ads.loadAd();
        } finally {
            System.setOut(stdout);
        }
        String log = out.toString();
        // The captured log is the failure message, so a failing run shows what was printed.
        assertTrue(log, log.contains("[Ampiri] Native failed " + ads));
        assertTrue(log, log.contains("[Ampiri] Stream adapter failed " + ads));
        assertTrue(log, !log.contains("Native loaded"));
        // Only the four recipes count, because a failed load inserts no ad row.
        assertEquals("no ad row", 4, ads.getItemCount());
    }
}
