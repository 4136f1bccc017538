/*
 * Stores and reads recipe packages in a local SQLite database, through static methods only, since
 * the constructor is private. insereNovoPacoteReceitas writes one segment row plus one row per
 * recipe, tagging each recipe with the segment id and path. The list, search and favourite methods
 * read those rows back into Receita or Categoria objects. Every method opens its own SQLiteHelper
 * with the same name and version and closes the database before returning. Favourites are the
 * receita rows whose favorito column holds "sim".
 */
package br.vellerex.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.vellerex.culinaria.Constants;
import br.vellerex.model.Categoria;
import br.vellerex.model.Receita;
import br.vellerex.model.Segmento;

import java.util.ArrayList;
import java.util.List;

public class RepositorioReceita {

	/**
	 * Passed to SQLiteHelper on every open; all methods use this one value, so they all open the
	 * same schema version.
	 */
	private static final int VERSAO_BANCO = 20;

	private static final String NOME_BANCO = "receitas";
	public static final String TABELA_RECEITA = "receita";

	public static final String NOME_TABELA_RECEITAS = "receita";
	public static final String NOME_TABELA_SEGMENTOS = "segmento";


	/**
	 * Metodo Classe construtora privada Ela impede que a classe seja
	 * instanciada
	 */
	private RepositorioReceita() {

	}

	/**
	 * Copies one parsed segment and all its recipes into the database. idioma and path go on the
	 * segment row, and path also goes on every recipe row. Recipe rows are inserted first, then
	 * the segment row, each insert on its own without a transaction.
	 */
	public static void insereNovoPacoteReceitas(Context ctx, Segmento segmento, String idioma, String path) {
		// abre o banco de dados e cria caso ainda nao exista
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO,
				VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues segmentoValues;

		
			segmentoValues = new ContentValues();
			segmentoValues.put("id", segmento.getIdSegmento());
			segmentoValues.put("nome", segmento.getNome());
			segmentoValues.put("imagem", segmento.getImagem());
			segmentoValues.put("idLoja", segmento.getIdLoja());
			segmentoValues.put("path", path);
			segmentoValues.put("idioma", idioma);
			// The description is always stored empty here, and listarSegmentos reads it back that
			// way.
			segmentoValues.put("descricao", "");
			
			for (Receita receita:segmento.getReceitas()) {
				
				ContentValues values = new ContentValues();
				values.put("thumb", receita.getThumb());
				values.put("titulo", receita.getTitulo());
				values.put("dificuldade", receita.getDificuldade());
				values.put("tempopreparo", receita.tempoPreparo);
				values.put("rendimento", receita.getRendimento());
				values.put("ingredientes", receita.getIngredientes());
				values.put("preparo", receita.getPreparo());
				values.put("credito", receita.getCredito());
				values.put("culinarista", receita.getCulinarista());
				values.put("categoria", receita.getCategoria());
				values.put("idreceita", receita.getIdReceita());
				// This column ties the recipe to its segment; listarReceitasPorSegmento filters on
				// it.
				values.put("idSegmento", segmento.getIdSegmento());
				values.put("path", path);
				// insert reports a failed row by returning -1 rather than throwing, so the loop
				// and the log line go on either way.
				db.insert(NOME_TABELA_RECEITAS, "", values);
				Log.i(Constants.TAG,"RECEITA INCLUIDA: "+ receita.getTitulo());
			}
			db.insert(NOME_TABELA_SEGMENTOS, "", segmentoValues);
			Log.i(Constants.TAG,"SEGMENTO INCLUIDO: "+ segmento.getNome());

		db.close();
	}

	/**
	 * Returns one segment's recipes ordered by title; the int id is bound as text to the
	 * idSegmento=? filter. The list is created before any query, so an SQLException is only
	 * logged, and the rows gathered so far are returned, possibly none.
	 */
	public static List<Receita> listarReceitasPorSegmento(Context ctx, int idSegmento) {
		List<Receita> receitas = null;
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			receitas = new ArrayList<Receita>();

			Cursor c = db
					.query(NOME_TABELA_RECEITAS,
							new String[] { "id", "titulo",
									"ingredientes",
									"preparo",
									"thumb",
									"credito",
									"tempopreparo",
									"rendimento",
									"favorito",
									"idreceita",
									"path"
							},
							"idSegmento=?", new String[] { Long.toString(idSegmento)}, null,
							null, "titulo", null);
			
			// Cursor indices 0 to 10 follow the projection order above; changing that order means
			// renumbering every getter below.
			if (c.moveToFirst()) {
				do {
					Receita receita = new Receita();
					receita.setId(c.getLong(0));
		    		receita.setTitulo(c.getString(1));
		    		receita.setIngredientes(c.getString(2));
		    		receita.setPreparo(c.getString(3));
		    		receita.setThumb(c.getString(4));
		    		receita.setCredito(c.getString(5));
		    		receita.setTempopreparo(c.getString(6));
		    		receita.setRendimento(c.getString(7));
		    		// Holds "sim" for a favourite, and an empty string or null otherwise.
		    		receita.setFavorito(c.getString(8));
		    		receita.setIdReceita(c.getLong(9));
		    		receita.setPath(c.getString(10));
		    		
		    		receitas.add(receita);
				} while (c.moveToNext());
			}
			c.close();

		} catch (SQLException e) {
			Log.e(Constants.TAG,
					"Erro ao buscar as receitas: " + e.toString());
		}
		// Runs after the catch, so the database is closed whether or not the query failed; only
		// SQLException is caught.
		db.close();
		return receitas;
	}

	/**
	 * Lists every stored segment as a Categoria, ordered by name, with the same error handling as
	 * listarReceitasPorSegmento.
	 */
	public static List<Categoria> listarSegmentos(Context ctx) {
		List<Categoria> segmentos = null;
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			segmentos = new ArrayList<Categoria>();

			Cursor c = db
					.query(NOME_TABELA_SEGMENTOS,
							new String[] { "id", "nome",
									"imagem",
									"idLoja",
									"descricao",
									"path",
									"idioma",
							},
							null, null, null,
							null, "nome", null);
			
			if (c.moveToFirst()) {
				do {
					Categoria segmento = new Categoria();
					segmento.setIdSegmento(c.getInt(0));
		    		segmento.setNome(c.getString(1));
		    		segmento.setImagem(c.getString(2));
		    		segmento.setIdLoja(c.getString(3));
		    		segmento.setDescricao(c.getString(4));
		    		segmento.setPath(c.getString(5));
		    		segmento.setIdioma(c.getString(6));
		    		
		    		segmentos.add(segmento);
				} while (c.moveToNext());
			}
			c.close();

		} catch (SQLException e) {
			Log.e(Constants.TAG,
					"Erro ao buscar os segmentos: " + e.toString());
		}
		db.close();
		return segmentos;
	}

	
	
	/**
	 * Returns all recipes of all segments, ordered by title. The projection has no dificuldade
	 * column, so each recipe gets "-" there; the other readers never set it.
	 */
	public static List<Receita> listarReceitas(Context ctx) {
		List<Receita> receitas = null;
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			receitas = new ArrayList<Receita>();

			Cursor c = db
					.query(NOME_TABELA_RECEITAS,
							new String[] { "id", "titulo",
									"ingredientes",
									"preparo",
									"thumb",
									"credito",
									"tempopreparo",
									"rendimento",
									"favorito",
									"idreceita",
									"path"
							},
							null, null, null,
							null, "titulo", null);
			
			if (c.moveToFirst()) {
				do {
					Receita receita = new Receita();
					receita.setId(c.getLong(0));
		    		receita.setTitulo(c.getString(1));
		    		receita.setIngredientes(c.getString(2));
		    		receita.setPreparo(c.getString(3));
		    		receita.setThumb(c.getString(4));
		    		receita.setCredito(c.getString(5));
		    		receita.setTempopreparo(c.getString(6));
		    		receita.setRendimento(c.getString(7));
		    		receita.setFavorito(c.getString(8));
		    		receita.setIdReceita(c.getLong(9));
		    		receita.setPath(c.getString(10));
		    		receita.setDificuldade("-");
		    		
		    		receitas.add(receita);
				} while (c.moveToNext());
			}
			c.close();

		} catch (SQLException e) {
			Log.e(Constants.TAG,
					"Erro ao buscar as receitas: " + e.toString());
		}
		db.close();
		return receitas;
	}

	/**
	 * Builds a choice list: slot 0 is "Todas", then each distinct categoria value in sorted order.
	 * For stored categories Bolos, Doces, Bolos, the cursor has 2 rows and the array 3 entries:
	 * Todas, Bolos, Doces. If the query throws SQLException, null is returned.
	 */
	public static String[] listarCategorias(Context ctx) {
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String[] array_spinner = null;
		try {
			// The leading true makes this a SELECT DISTINCT, so each category appears once.
			Cursor c = db.query (true, NOME_TABELA_RECEITAS, new String[] {"categoria"}, null, null, null, null, "categoria", null);

			// One extra slot for "Todas", which is why i starts at 1.
			array_spinner = new String[c.getCount()+1];
			array_spinner[0] = "Todas";
			int i = 1;
			if (c.moveToFirst()) {
				do {
					array_spinner[i] = c.getString(0);
					i++;
				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLException e) {
			Log.e(Constants.TAG,
					"Erro ao buscar as receitas: " + e.toString());
		}
		db.close();
		return array_spinner;
	}


	/**
	 * Matches the text against title, ingredients and preparation with LIKE, ordered by title. The
	 * text is wrapped as %text% and bound as an argument, so "ovo" matches "Bolo de ovos".
	 * SQLite's LIKE ignores ASCII case, any % or _ in the text acts as a wildcard, and empty text
	 * matches every non-null value. No SQLException is caught here.
	 */
	public static List<Receita> pesquisaReceitas(Context ctx, String pesquisa) {
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Log.i(Constants.TAG, "TEXTO CONSULTADO: " + pesquisa);

		List<Receita> receitas = new ArrayList<Receita>();

		Cursor c = db.query(NOME_TABELA_RECEITAS, new String[] { "id", "titulo",
						"ingredientes",
						"preparo",
						"thumb",
						"credito",
						"tempopreparo",
						"rendimento",
						"favorito",
						"idreceita",
						"path"
		},
						// where
				"titulo like ? or ingredientes like ? or preparo like ?",
				new String[] { "%" + pesquisa + "%", "%" + pesquisa + "%", "%" + pesquisa + "%" }, null, null, "titulo", null);

		if (c.moveToFirst()) {
			do {
				Receita receita = new Receita();
				receita.setId(c.getLong(0));
	    		receita.setTitulo(c.getString(1));
	    		receita.setIngredientes(c.getString(2));
	    		receita.setPreparo(c.getString(3));
	    		receita.setThumb(c.getString(4));
	    		receita.setCredito(c.getString(5));
	    		receita.setTempopreparo(c.getString(6));
	    		receita.setRendimento(c.getString(7));
	    		receita.setFavorito(c.getString(8));
	    		receita.setIdReceita(c.getLong(9));
	    		receita.setPath(c.getString(10));
	    		
	    		receitas.add(receita);
		    		
			} while (c.moveToNext());
		}

		c.close();
		db.close();

		return receitas;
	}

	/**
	 * Marks a recipe as favourite by its row id (getId, not getIdReceita). It returns true
	 * whenever a row with that id exists, even if that row was already a favourite.
	 */
	public static boolean adicionaFavoritos(Context ctx, Receita receita) {
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean atualizou = false;

		ContentValues values = new ContentValues();
		
		values.put("favorito", "sim");

		int count = db.update(NOME_TABELA_RECEITAS, values, "id=?", new String[] { String.valueOf(receita.getId()) });
		if (count > 0) {
			atualizou = true;
		}
		db.close();
		return atualizou;
	}

	/**
	 * Unmarks with an empty string; totalFavoritos and listarReceitasFavoritas look only for
	 * "sim", so the recipe drops out of both.
	 */
	public static boolean retiraFavoritos(Context ctx, Receita receita) {
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean atualizou = false;

		ContentValues values = new ContentValues();
		
		values.put("favorito", "");

		int count = db.update(NOME_TABELA_RECEITAS, values, "id=?", new String[] { String.valueOf(receita.getId()) });
		if (count > 0) {
			atualizou = true;
		}
		db.close();
		return atualizou;
	}

	/**
	 * count(*) always yields exactly one row, so moveToFirst needs no check.
	 */
	public static int totalFavoritos(Context ctx) {
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Cursor cursor = db.rawQuery("select count(*) from receita where favorito = 'sim'", null);
		cursor.moveToFirst();
		int total = cursor.getInt(0);
		cursor.close();

		db.close();
		return  total;
	}

	/**
	 * Same projection and order as listarReceitas, limited to favorito = "sim"; gives an empty
	 * list when none are marked.
	 */
	public static List<Receita> listarReceitasFavoritas(Context ctx) {
		List<Receita> receitas = null;
		SQLiteHelper dbHelper = new SQLiteHelper(ctx, NOME_BANCO, VERSAO_BANCO);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			receitas = new ArrayList<Receita>();

			Cursor c = db
					.query(NOME_TABELA_RECEITAS,
							new String[] { "id", "titulo",
									"ingredientes",
									"preparo",
									"thumb",
									"credito",
									"tempopreparo",
									"rendimento",
									"favorito",
									"idreceita",
									"path"
							},
							"favorito=?", new String[] { "sim"}, null,
							null, "titulo", null);

			if (c.moveToFirst()) {
				do {
					Receita receita = new Receita();
					receita.setId(c.getLong(0));
					receita.setTitulo(c.getString(1));
					receita.setIngredientes(c.getString(2));
					receita.setPreparo(c.getString(3));
					receita.setThumb(c.getString(4));
					receita.setCredito(c.getString(5));
					receita.setTempopreparo(c.getString(6));
					receita.setRendimento(c.getString(7));
					receita.setFavorito(c.getString(8));
					receita.setIdReceita(c.getLong(9));
					receita.setPath(c.getString(10));

					receitas.add(receita);
				} while (c.moveToNext());
			}
			c.close();

		} catch (SQLException e) {
			Log.e(Constants.TAG,
					"Erro ao buscar as receitas: " + e.toString());
		}
		db.close();
		return receitas;
	}
}
