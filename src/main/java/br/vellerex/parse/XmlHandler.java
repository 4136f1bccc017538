/*
 * Loads and saves a Segmentos tree as XML files through one shared RenviNia instance. The
 * constructor registers the receita and segmento collection names, in both lower and capitalized
 * spelling, against Receita and Segmento. getContent reads a file into a Segmentos and setContent
 * writes one back, both by absolute path.
 */
package br.vellerex.parse;

import android.util.Log;

import br.vellerex.model.Receita;
import br.vellerex.model.Segmento;
import br.vellerex.model.Segmentos;

import java.io.File;

import renvinia.core.RenviNia;
import renvinia.core.RenviNiaFactory;

public class XmlHandler {
    private static final String TAG = XmlHandler.class.getSimpleName();
    /**
     * Created eagerly at class load, so every caller shares one RenviNia.
     */
    private static XmlHandler sInstance = new XmlHandler();
    RenviNia pojo = RenviNiaFactory.createRenviNia();

    public static XmlHandler getInstance () {
        return sInstance;
    }

    private XmlHandler() {
        pojo.addCollectionClass("receita", Receita.class);
        pojo.addCollectionClass("segmento", Segmento.class);
        pojo.addCollectionClass("Receita", Receita.class);
        pojo.addCollectionClass("Segmento", Segmento.class);

        Log.v(TAG, "Pojo created ...");
    }

    public Segmentos getContent(File file) {
        // The cast throws ClassCastException if the reader returns anything other than a
        // Segmentos.
        return (Segmentos) pojo.getPojoFromFile(file.getAbsolutePath(),
                Segmentos.class);
    }

    public void setContent(File file, Segmentos s) {
        pojo.saveXml(s, file.getAbsolutePath());
    }

}
