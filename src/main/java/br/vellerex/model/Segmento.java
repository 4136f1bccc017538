package br.vellerex.model;

/**
 * The category of a recipe pack as its conf.xml holds it. The pack's id arrives as text.
 */
public class Segmento extends Categoria {

    public void setIdSegmento(String idSegmento) {
        setIdSegmento(Integer.parseInt(idSegmento));
    }
}
