/*
 * SQLiteOpenHelper calls onCreate the first time the database is opened. It builds the receita and
 * segmento tables and copies every category from the bundled XML, and each of their recipes, into
 * them, linking each recipe through idSegmento. onUpgrade drops both tables and builds them again,
 * so any version change replaces all rows, favourites included, with the bundled set.
 */
package br.vellerex.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.vellerex.model.Categoria;
import br.vellerex.model.Receita;
import br.vellerex.parse.ParseXmlReceita;

import java.io.IOException;

/**
 * Creates the recipe database and fills it with the recipes bundled in assets/receitas.xml.
 * Bundled categories and recipes get an empty path, so their images are read from assets.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String ASSET_RECEITAS = "receitas.xml";

    private final Context context;

    public SQLiteHelper(Context ctx, String dbName, int version) {
        super(ctx, dbName, null, version);
        this.context = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // receita.id autoincrements and is never given here; segmento.id is a plain primary key
        // that takes the category's idSegmento, so two categories with the same id make
        // insertOrThrow throw.
        db.execSQL("create table receita (id integer primary key autoincrement, titulo text, ingredientes text,"
                + " preparo text, thumb text, credito text, tempopreparo text, rendimento text, dificuldade text,"
                + " culinarista text, categoria text, favorito text, idreceita integer, idSegmento integer, path text)");
        db.execSQL("create table segmento (id integer primary key, nome text, imagem text, idLoja text,"
                + " descricao text, path text, idioma text)");
        // SQLiteOpenHelper runs onCreate inside a transaction, so an exception thrown from here
        // rolls the whole creation back and the next open tries again.
        try {
            for (Categoria categoria : new ParseXmlReceita(context.getAssets().open(ASSET_RECEITAS))
                    .getConteudo().getSegmentos()) {
                ContentValues segmento = new ContentValues();
                segmento.put("id", categoria.getIdSegmento());
                segmento.put("nome", categoria.getNome());
                segmento.put("imagem", categoria.getImagem());
                segmento.put("idLoja", categoria.getIdLoja());
                segmento.put("descricao", categoria.getDescricao());
                segmento.put("path", "");
                segmento.put("idioma", categoria.getIdioma());
                db.insertOrThrow("segmento", null, segmento);
                for (Receita receita : categoria.getReceitas()) {
                    ContentValues values = new ContentValues();
                    values.put("titulo", receita.getTitulo());
                    values.put("ingredientes", receita.getIngredientes());
                    values.put("preparo", receita.getPreparo());
                    values.put("thumb", receita.getThumb());
                    values.put("credito", receita.getCredito());
                    values.put("tempopreparo", receita.getTempopreparo());
                    values.put("rendimento", receita.getRendimento());
                    values.put("dificuldade", receita.getDificuldade());
                    values.put("culinarista", receita.getCulinarista());
                    values.put("categoria", receita.getCategoria());
                    // Every bundled recipe starts as not a favourite, stored as the empty string
                    // rather than null.
                    values.put("favorito", "");
                    values.put("idreceita", receita.getIdReceita());
                    // The link comes from the enclosing category, not from the recipe's own
                    // categoria text.
                    values.put("idSegmento", categoria.getIdSegmento());
                    values.put("path", "");
                    db.insertOrThrow("receita", null, values);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so an unreadable asset becomes an unchecked
            // exception that stops database creation.
            throw new IllegalStateException("Receitas iniciais ilegiveis: " + ASSET_RECEITAS, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The order of the drops does not matter, since neither table refers to the other.
        db.execSQL("drop table if exists receita");
        db.execSQL("drop table if exists segmento");
        onCreate(db);
    }
}
