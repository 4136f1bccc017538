/*
 * Wraps a single Segmento; XmlHandler reads and writes files as this type.
 */
package br.vellerex.model;

public class Segmentos {

    public Segmento segmento;

    public Segmento getSegmento() {
        return segmento;
    }

    public void setSegmento(Segmento segmento) {
        this.segmento = segmento;
    }
}
