/*
 * Robolectric tests that drive the app's three adapters directly, with no activity. Each test
 * builds rows under a bare FrameLayout and reads the bound views back through the texto and bitmap
 * helpers. The data comes from RepositorioReceita over the bundled content, so the expected
 * titles, counts and ids hold only for that content.
 */
package br.vellerex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.cubas.botecobasico.R;
import br.vellerex.model.Categoria;
import br.vellerex.model.NavDrawerItem;
import br.vellerex.repositorio.RepositorioReceita;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * A bare parent for inflating rows. JUnit creates a new instance for each test method, so each
     * test gets its own.
     */
    private final FrameLayout parent = new FrameLayout(ctx);

    private static String texto(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The casts make this fail unless the ImageView holds a BitmapDrawable, so a non-null result
     * proves a decoded bitmap was set.
     */
    private static Object bitmap(View row, int id) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void linhasDeReceitas() {
        ListaAdapter lista = new ListaAdapter(ctx);
        assertEquals(0, lista.getItemCount());
        // Segment 1001 is expected to hold two recipes in the bundled data, and binding position 1
        // checks the second of them.
        lista.setRecipes(RepositorioReceita.listarReceitasPorSegmento(ctx, 1001));
        assertEquals(2, lista.getItemCount());

        // Through the RecyclerView.Adapter type, createViewHolder and bindViewHolder take the
        // framework's path, which calls the adapter's onCreateViewHolder and onBindViewHolder.
        RecyclerView.Adapter adapter = lista;
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("Pudim de leite", texto(row.itemView, R.id.receita_titulo));
        assertEquals("8 porções", texto(row.itemView, R.id.receita_porcao));
        assertEquals("1 h", texto(row.itemView, R.id.receita_tempo));
        assertNotNull("thumbnail from assets", bitmap(row.itemView, R.id.imagem));
    }

    @Test
    public void gaveta() {
        List<Categoria> categorias = RepositorioReceita.listarSegmentos(ctx);
        ArrayList<NavDrawerItem> itens = new ArrayList<NavDrawerItem>();
        itens.add(new NavDrawerItem("Início", R.mipmap.ic_launcher));
        // The assertions on position 1 check that this item shows its counter with the text 4.
        itens.add(new NavDrawerItem("Favoritas", R.mipmap.ic_launcher, true, "4"));
        itens.add(new NavDrawerItem("Categorias", true));
        itens.add(new NavDrawerItem(categorias.get(1)));
        NavDrawerListAdapter adapter = new NavDrawerListAdapter(ctx, itens);

        // The view types read 2 for a plain entry, 1 for a header such as Categorias and 0 for a
        // category row, as the asserts at positions 0, 2 and 3 show.
        assertEquals(2, adapter.getItemViewType(0));
        View inicio = adapter.getView(0, null, parent);
        assertEquals("Início", texto(inicio, R.id.title));
        assertEquals(View.GONE, inicio.findViewById(R.id.counter).getVisibility());

        // The same row recycled for an item with a counter.
        View favoritas = adapter.getView(1, inicio, parent);
        assertEquals(View.VISIBLE, favoritas.findViewById(R.id.counter).getVisibility());
        assertEquals("4", texto(favoritas, R.id.counter));

        assertEquals(1, adapter.getItemViewType(2));
        assertEquals("Categorias", texto(adapter.getView(2, null, parent), R.id.title));

        assertEquals(0, adapter.getItemViewType(3));
        View salgados = adapter.getView(3, null, parent);
        assertEquals("Salgados", texto(salgados, R.id.title));
        assertNotNull("category image from assets", bitmap(salgados, R.id.icon));
        assertNotNull("flag of pt", ((ImageView) salgados.findViewById(R.id.flag)).getDrawable());

        // Clears the language on the same Categoria object the adapter holds, then rebinds the
        // recycled row, to check the flag is removed rather than left over from the earlier bind.
        categorias.get(1).setIdioma("");
        assertNull(((ImageView) adapter.getView(3, salgados, parent).findViewById(R.id.flag)).getDrawable());
    }

    @Test
    public void linhasDeCategorias() {
        CategoriaAdapter adapter = new CategoriaAdapter(ctx, RepositorioReceita.listarSegmentos(ctx));
        assertEquals(2, adapter.getCount());
        // Item ids are category ids, so the second category reads 1002.
        assertEquals(1002, adapter.getItemId(1));
        View row = adapter.getView(1, null, parent);
        assertEquals("Salgados", texto(row, R.id.receita_titulo));
        assertNotNull("category image from assets", bitmap(row, R.id.imagem));
    }
}
