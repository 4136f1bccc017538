package br.vellerex.culinaria;

/**
 * App-wide constants: the log tag, the analytics key and the four list modes of ListaFragment.
 */
public class Constants {

    public static final String TAG = "Receitas";

    public static final String FLURRY = "RECEITAS_FLURRY_KEY";

    public static final int PESQUISAGERAL = 0;
    public static final int PESQUISACATEGORIA = 1;
    public static final int PESQUISACUSTOMIZADA = 2;
    public static final int FAVORITAS = 3;

    private Constants() {
    }
}
