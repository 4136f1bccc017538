/*
 * Holds the list of Categoria segments read from a conteudo document; the list starts empty rather
 * than null.
 */
package br.vellerex.model;

import java.util.ArrayList;
import java.util.List;

public class Conteudo {
    private List<Categoria> segmentos = new ArrayList<Categoria>();

    public List<Categoria> getSegmentos() {
        return segmentos;
    }

    public void setSegmentos(List<Categoria> segmentos) {
        this.segmentos = segmentos;
    }
}
