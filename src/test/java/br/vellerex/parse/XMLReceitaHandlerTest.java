/*
 * Parses an inline recipes XML with a SAX parser and XMLReceitaHandler, then checks the recipes
 * collected, in document order, field by field.
 */
package br.vellerex.parse;

import static org.junit.Assert.assertEquals;

import br.vellerex.model.Receita;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMLReceitaHandlerTest {

    @Test
    public void receitasDoXml() throws Exception {
        // Three recipes: one with every field and an escaped ampersand, one with a hexadecimal
        // photo id and no PREPARO, and one whose id arrives in pieces with spaces around it.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><receitas>"
                + "<receita><IDFOTO>12</IDFOTO><TITULO>Arroz &amp; feij\u00e3o</TITULO><DIFICULDADE>F\u00e1cil</DIFICULDADE>"
                + "<TEMPOPREPARO>30 min</TEMPOPREPARO><RENDIMENTO>4 por\u00e7\u00f5es</RENDIMENTO>"
                + "<INGREDIENTES>arroz; feij\u00e3o</INGREDIENTES><PREPARO>Cozinhe.</PREPARO><CREDITO>Ana</CREDITO>"
                + "<CULINARISTA>Bia</CULINARISTA><CATEGORIA>Pratos</CATEGORIA></receita>"
                + "<receita><IDFOTO>0x1F</IDFOTO><TITULO>Sopa</TITULO></receita>"
                // the parser hands the id over in pieces (split at the character reference), with spaces
                + "<receita><IDFOTO> 4&#50; </IDFOTO></receita></receitas>";
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // With namespace awareness the parser fills the localName argument of the element
        // callbacks, not only qName.
        factory.setNamespaceAware(true);
        XMLReceitaHandler handler = new XMLReceitaHandler();
        // Encoded as UTF-8 to match the declaration, so the accented letters reach the handler
        // unchanged.
        factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);

        List<Receita> receitas = handler.getReceitas();
        assertEquals(3, receitas.size());
        Receita arroz = receitas.get(0);
        assertEquals(12, arroz.idFoto);
        assertEquals("Arroz & feij\u00e3o", arroz.getTitulo());
        assertEquals("F\u00e1cil", arroz.getDificuldade());
        assertEquals("30 min", arroz.getTempopreparo());
        assertEquals("4 por\u00e7\u00f5es", arroz.getRendimento());
        assertEquals("arroz; feij\u00e3o", arroz.getIngredientes());
        assertEquals("Cozinhe.", arroz.getPreparo());
        assertEquals("Ana", arroz.getCredito());
        assertEquals("Bia", arroz.getCulinarista());
        assertEquals("Pratos", arroz.getCategoria());
        // 0x1F is read as hexadecimal, giving 31.
        assertEquals(31, receitas.get(1).idFoto);
        assertEquals("Sopa", receitas.get(1).getTitulo());
        // A missing element yields an empty string, not null.
        assertEquals("", receitas.get(1).getPreparo());
        // Passes only if the pieces are joined and the spaces dropped before the id is converted.
        assertEquals(42, receitas.get(2).idFoto);
    }
}
