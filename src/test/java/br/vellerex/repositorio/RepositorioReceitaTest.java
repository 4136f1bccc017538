package br.vellerex.repositorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.vellerex.model.Categoria;
import br.vellerex.model.Receita;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositorioReceitaTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    static List<String> titulos(List<Receita> receitas) {
        List<String> titulos = new ArrayList<String>();
        for (Receita r : receitas) {
            titulos.add(r.getTitulo());
        }
        return titulos;
    }

    @Test
    public void receitasIniciais() {
        List<Receita> todas = RepositorioReceita.listarReceitas(ctx);
        assertEquals(Arrays.asList("Brigadeiro", "Coxinha", "Empada", "Pudim de leite", "Pão de queijo"), titulos(todas));
        Receita pudim = todas.get(3);
        assertEquals("1 h", pudim.getTempopreparo());
        assertEquals("8 porções", pudim.getRendimento());
        assertTrue(pudim.getIngredientes().startsWith("1 lata de leite condensado"));
        assertEquals("pudim.png", pudim.getThumb());
        assertEquals("", pudim.getPath());
        assertEquals(102, pudim.getIdReceita());

        List<Categoria> segmentos = RepositorioReceita.listarSegmentos(ctx);
        assertEquals(2, segmentos.size());
        assertEquals("Doces", segmentos.get(0).getNome());
        assertEquals(1001, segmentos.get(0).getIdSegmento());
        assertEquals("doces.png", segmentos.get(0).getImagem());
        assertEquals("pt", segmentos.get(0).getIdioma());
        assertEquals("", segmentos.get(0).getPath());
    }

    @Test
    public void receitasDeUmaCategoria() {
        assertEquals(Arrays.asList("Coxinha", "Empada", "Pão de queijo"),
                titulos(RepositorioReceita.listarReceitasPorSegmento(ctx, 1002)));
        assertTrue(RepositorioReceita.listarReceitasPorSegmento(ctx, 99).isEmpty());
    }

    @Test
    public void pesquisa() {
        // "leite" is in a title and in two other recipes' ingredients.
        assertEquals(Arrays.asList("Brigadeiro", "Pudim de leite", "Pão de queijo"),
                titulos(RepositorioReceita.pesquisaReceitas(ctx, "leite")));
        assertEquals(Arrays.asList("Empada"), titulos(RepositorioReceita.pesquisaReceitas(ctx, "forminhas")));
        assertTrue(RepositorioReceita.pesquisaReceitas(ctx, "abacaxi").isEmpty());
    }

    @Test
    public void favoritos() {
        assertEquals(0, RepositorioReceita.totalFavoritos(ctx));
        Receita coxinha = RepositorioReceita.listarReceitasPorSegmento(ctx, 1002).get(0);

        assertTrue(RepositorioReceita.adicionaFavoritos(ctx, coxinha));
        List<Receita> favoritas = RepositorioReceita.listarReceitasFavoritas(ctx);
        assertEquals(Arrays.asList("Coxinha"), titulos(favoritas));
        assertEquals("sim", favoritas.get(0).getFavorito());
        assertEquals(1, RepositorioReceita.totalFavoritos(ctx));

        assertTrue(RepositorioReceita.retiraFavoritos(ctx, coxinha));
        assertTrue(RepositorioReceita.listarReceitasFavoritas(ctx).isEmpty());
        assertEquals(0, RepositorioReceita.totalFavoritos(ctx));

        Receita inexistente = new Receita();
        inexistente.setId(999);
        assertFalse(RepositorioReceita.adicionaFavoritos(ctx, inexistente));
    }

    @Test
    public void listarCategorias() {
        assertArrayEquals(new String[] { "Todas", "Doces", "Salgados" }, RepositorioReceita.listarCategorias(ctx));
    }
}
