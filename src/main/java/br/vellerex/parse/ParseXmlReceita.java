/*
 * Reads a whole XML stream into a Conteudo with XStream, mapping the conteudo, segmento and
 * receita elements to Conteudo, Categoria and Receita. Security setup limits deserialized types to
 * the br.vellerex.model package, the stream is closed once read, and getConteudo returns the
 * result.
 */
package br.vellerex.parse;

import br.vellerex.model.Categoria;
import br.vellerex.model.Conteudo;
import br.vellerex.model.Receita;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.InputStream;

public class ParseXmlReceita {

  private InputStream in;

  private Conteudo conteudo;

  public ParseXmlReceita(InputStream in) throws IOException {

    XStream xstream = new XStream();
    xstream.alias("receita", Receita.class);
    xstream.alias("segmento", Categoria.class);
    xstream.alias("conteudo", Conteudo.class);
    XStream.setupDefaultSecurity(xstream);
    xstream.allowTypesByWildcard(new String[] { "br.vellerex.model.*" });
    conteudo = (Conteudo) xstream.fromXML(in);
    in.close();
  }

  public Conteudo getConteudo() {
    return conteudo;
  }

}
