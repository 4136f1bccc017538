/*
 * Serializable, so a whole recipe can travel as an Intent extra. Some accessors are named
 * differently from the fields they use: getIngredientes and setIngredientes work on ingrediente,
 * and getTempopreparo and setTempopreparo work on tempoPreparo.
 */
package br.vellerex.model;

import java.io.Serializable;

/**
 * One recipe. The public text fields start empty because XMLReceitaHandler appends to them.
 */
public class Receita implements Serializable {

    public String titulo = "";
    public String dificuldade = "";
    public String tempoPreparo = "";
    public String rendimento = "";
    public String ingrediente = "";
    public String preparo = "";
    public String credito = "";
    public String culinarista = "";
    public String categoria = "";
    /**
     * idFoto is public and has no getter or setter here.
     */
    public long idFoto;

    private long id;
    /**
     * idReceita is the value SQLiteHelper writes to the idreceita column, which is separate from
     * that table's autoincrement id.
     */
    private long idReceita;
    private String thumb;
    private String path;
    private String favorito;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdReceita() {
        return idReceita;
    }

    public void setIdReceita(long idReceita) {
        this.idReceita = idReceita;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDificuldade() {
        return dificuldade;
    }

    public void setDificuldade(String dificuldade) {
        this.dificuldade = dificuldade;
    }

    public String getTempopreparo() {
        return tempoPreparo;
    }

    public void setTempopreparo(String tempoPreparo) {
        this.tempoPreparo = tempoPreparo;
    }

    public String getRendimento() {
        return rendimento;
    }

    public void setRendimento(String rendimento) {
        this.rendimento = rendimento;
    }

    public String getIngredientes() {
        return ingrediente;
    }

    public void setIngredientes(String ingrediente) {
        this.ingrediente = ingrediente;
    }

    public String getPreparo() {
        return preparo;
    }

    public void setPreparo(String preparo) {
        this.preparo = preparo;
    }

    public String getCredito() {
        return credito;
    }

    public void setCredito(String credito) {
        this.credito = credito;
    }

    /**
     * culinarista and categoria have getters but no setters here, so they are filled through their
     * public fields.
     */
    public String getCulinarista() {
        return culinarista;
    }

    public String getCategoria() {
        return categoria;
    }

    /** Asset name, or file name inside getPath(). */
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /** Folder of a downloaded pack; null or empty for bundled recipes. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** "sim" marks a favourite. */
    public String getFavorito() {
        // Null until set, because the field has no default. DetalheActivity compares it with
        // "sim".equals, so null reads as not a favourite, and unmarking stores the empty string.
        return favorito;
    }

    public void setFavorito(String favorito) {
        this.favorito = favorito;
    }
}
