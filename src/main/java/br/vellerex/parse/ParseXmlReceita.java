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

    XStream xstrem = new XStream();
    xstrem.alias("receita", Receita.class);
    xstrem.alias("segmento", Categoria.class);
    xstrem.alias("conteudo", Conteudo.class);
    // This resets permissions to the defaults. The next line then allows only the model package,
    // so it must come after.
    XStream.setupDefaultSecurity(xstrem);
    xstrem.allowTypesByWildcard(new String[] { "br.vellerex.model.*" });
    conteudo = (Conteudo) xstrem.fromXML(in);
    // Closed only after a successful parse. If fromXML throws, the stream stays open for the
    // caller.
    in.close();
  }

  public Conteudo getConteudo() {
    return conteudo;
  }

}
