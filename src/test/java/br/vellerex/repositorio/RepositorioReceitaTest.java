/*
 * Checks the recipe repository against the app's recipe data. The tests cover three cases: a text
 * search that also matches ingredients, a favourite for an id with no stored recipe being refused,
 * and the category list with its "Todas" entry first.
 */
package br.vellerex.repositorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import br.vellerex.model.Receita;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositorioReceitaTest {

    /**
     * Robolectric's application context, which each static repository call takes to reach the
     * app's data.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void pesquisaTambemNosIngredientes() {
        // "forminhas" is only in Empada's ingredients.
        List<Receita> achadas = RepositorioReceita.pesquisaReceitas(ctx, "forminhas");
        assertEquals(1, achadas.size());
        assertEquals("Empada", achadas.get(0).getTitulo());
    }

    @Test
    public void favoritoDeReceitaInexistente() {
        Receita inexistente = new Receita();
        // The test takes id 999 to match no stored recipe, so adicionaFavoritos must report false
        // rather than add a favourite.
        inexistente.setId(999);
        assertFalse(RepositorioReceita.adicionaFavoritos(ctx, inexistente));
    }

    @Test
    public void listarCategorias() {
        // assertArrayEquals compares position by position, so "Todas" must come first, followed by
        // the two categories in this order.
        assertArrayEquals(new String[] { "Todas", "Doces", "Salgados" }, RepositorioReceita.listarCategorias(ctx));
    }
}
