/*
 * Round-trips a pack's conf.xml through XmlHandler. The file is read, written to a temporary file
 * and read back, and the copy must still hold the segment's name, store id, first two recipe
 * titles and a yield.
 */
package br.vellerex.parse;

import static org.junit.Assert.assertEquals;

import br.vellerex.model.Segmento;
import br.vellerex.model.Segmentos;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recipe pack's conf.xml as unzipped from the store (stubs/server/pack), written and read back. */
@RunWith(RobolectricTestRunner.class)
public class XmlHandlerTest {

    /**
     * Resolved against the working directory the tests run in.
     */
    private static final File PACOTE = new File("stubs/server/pack").getAbsoluteFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void escreveConf() throws Exception {
        Segmentos lido = XmlHandler.getInstance().getContent(new File(PACOTE, "conf.xml"));
        File copia = tmp.newFile("conf.xml");
        // The copy lives in a TemporaryFolder that is removed after the test, so the pack under
        // stubs is only read.
        XmlHandler.getInstance().setContent(copia, lido);

        Segmento segmento = XmlHandler.getInstance().getContent(copia).getSegmento();
        assertEquals("Pasta", segmento.getNome());
        assertEquals("pack_pasta", segmento.getIdLoja());
        assertEquals(Arrays.asList("Lasagna", "Gnocchi"),
                Arrays.asList(segmento.getReceitas().get(0).getTitulo(), segmento.getReceitas().get(1).getTitulo()));
        assertEquals("6 servings", segmento.getReceitas().get(0).getRendimento());
    }
}
