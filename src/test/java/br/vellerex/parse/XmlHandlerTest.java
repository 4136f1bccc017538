package br.vellerex.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.vellerex.model.Categoria;
import br.vellerex.model.Receita;
import br.vellerex.model.Segmento;
import br.vellerex.model.Segmentos;
import br.vellerex.repositorio.RepositorioReceita;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recipe pack as unzipped from the store (stubs/server/pack): conf.xml read and imported the way
 * PublicRecipesIntoApp does it.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlHandlerTest {

    private static final File PACOTE = new File("stubs/server/pack").getAbsoluteFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void pacoteNoBanco() {
        Segmento segmento = XmlHandler.getInstance().getContent(new File(PACOTE, "conf.xml")).getSegmento();
        segmento.setIdSegmento(Long.toString(1L));
        RepositorioReceita.insereNovovopacoteReceitas(ctx, segmento, "en", PACOTE.getPath());

        List<Categoria> segmentos = RepositorioReceita.listarSegmentos(ctx);
        assertEquals(3, segmentos.size());
        Categoria pasta = segmentos.get(1);
        assertEquals("Pasta", pasta.getNome());
        assertEquals(1, pasta.getIdSegmento());
        assertEquals("en", pasta.getIdioma());
        assertEquals(PACOTE.getPath(), pasta.getPath());

        List<Receita> receitas = RepositorioReceita.listarReceitasPorSegmento(ctx, pasta.getIdSegmento());
        assertEquals(2, receitas.size());
        Receita gnocchi = receitas.get(0);
        assertEquals("Gnocchi", gnocchi.getTitulo());
        assertEquals("50 min", gnocchi.getTempopreparo());
        assertEquals("1 kg potatoes; 300 g flour; 1 egg; salt", gnocchi.getIngredientes());
        assertEquals("Lasagna", receitas.get(1).getTitulo());

        // The adapters show these as new File(path, name).
        assertTrue(new File(pasta.getPath(), pasta.getImagem()).isFile());
        for (Receita r : receitas) {
            assertTrue(r.getThumb(), new File(r.getPath(), r.getThumb()).isFile());
        }
    }

    @Test
    public void escreveConf() throws Exception {
        Segmentos lido = XmlHandler.getInstance().getContent(new File(PACOTE, "conf.xml"));
        File copia = tmp.newFile("conf.xml");
        XmlHandler.getInstance().setContent(copia, lido);

        Segmento segmento = XmlHandler.getInstance().getContent(copia).getSegmento();
        assertEquals("Pasta", segmento.getNome());
        assertEquals("pack_pasta", segmento.getIdLoja());
        assertEquals(Arrays.asList("Lasagna", "Gnocchi"),
                Arrays.asList(segmento.getReceitas().get(0).getTitulo(), segmento.getReceitas().get(1).getTitulo()));
        assertEquals("6 servings", segmento.getReceitas().get(0).getRendimento());
    }
}
