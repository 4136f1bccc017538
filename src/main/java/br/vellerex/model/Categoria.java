package br.vellerex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recipe category (a row of the segmento table). In the bundled XML it also carries its recipes.
 */
public class Categoria implements Serializable {

    private int idSegmento;
    private String nome;
    private String imagem;
    private String idLoja;
    private String descricao;
    private String path;
    private String idioma;
    private List<Receita> receitas = new ArrayList<Receita>();

    public int getIdSegmento() {
        return idSegmento;
    }

    public void setIdSegmento(int idSegmento) {
        this.idSegmento = idSegmento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /** Asset name, or file name inside getPath(). */
    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public String getIdLoja() {
        return idLoja;
    }

    public void setIdLoja(String idLoja) {
        this.idLoja = idLoja;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /** Folder of a downloaded pack; null or empty for bundled categories. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Language acronym, also the name of its flag drawable. */
    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public List<Receita> getReceitas() {
        return receitas;
    }
}
