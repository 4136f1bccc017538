/*
 * Shows one recipe taken from the Serializable extra "receita": its text fields fill the layout's
 * TextViews and its image is chosen by whether it has a pack path. A checkbox shows whether it is
 * a favourite, and toggling it writes the change through RepositorioReceita and onto the shown
 * Receita.
 */
package br.vellerex.culinaria;

import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.vellerex.model.Receita;
import br.vellerex.repositorio.RepositorioReceita;

import com.google.common.base.Strings;

import java.io.File;

/**
 * Shows the recipe passed as the extra "receita" and toggles it as a favourite.
 */
public class DetalheActivity extends BaseActivity {

    private Receita mReceita;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhe);

        // The extra must be present and hold a Receita, since every line below reads from it.
        mReceita = (Receita) getIntent().getSerializableExtra("receita");
        setTitle(mReceita.getTitulo());

        ((TextView) findViewById(R.id.detalhe_titulo)).setText(mReceita.getTitulo());
        ((TextView) findViewById(R.id.detalhe_rendimento)).setText(getString(R.string.label_rendimento, mReceita.getRendimento()));
        ((TextView) findViewById(R.id.detalhe_tempo)).setText(getString(R.string.label_tempo, mReceita.getTempopreparo()));
        ((TextView) findViewById(R.id.detalhe_ingredientes)).setText(mReceita.getIngredientes());
        ((TextView) findViewById(R.id.detalhe_preparo)).setText(mReceita.getPreparo());
        ((TextView) findViewById(R.id.detalhe_credito)).setText(getString(R.string.label_credito, mReceita.getCredito()));

        // Bundled recipes have no path and their image is an asset; pack recipes keep it in the pack folder.
        ImageView imagem = (ImageView) findViewById(R.id.detalhe_imagem);
        if (Strings.isNullOrEmpty(mReceita.getPath())) {
            // getBitmapFromAsset returns null for an asset it cannot read, which leaves the image
            // empty.
            imagem.setImageBitmap(ReceitaUtil.getBitmapFromAsset(this, mReceita.getThumb()));
        } else {
            // The file is read from <path>/<thumb>, the pack folder joined with the thumb name.
            imagem.setImageURI(Uri.fromFile(new File(mReceita.getPath(), mReceita.getThumb())));
        }

        CheckBox favorito = (CheckBox) findViewById(R.id.detalhe_favorito);
        // Only the exact value "sim" checks the box; null or any other value leaves it unchecked.
        favorito.setChecked("sim".equals(mReceita.getFavorito()));
        // The listener is attached after setChecked, so setting the initial state does not fire it
        // and does not write to the repository.
        favorito.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RepositorioReceita.adicionaFavoritos(DetalheActivity.this, mReceita);
                    // Marked recipes hold "sim" and unmarked ones the empty string, the same value
                    // SQLiteHelper gives every bundled recipe.
                    mReceita.setFavorito("sim");
                } else {
                    RepositorioReceita.retiraFavoritos(DetalheActivity.this, mReceita);
                    mReceita.setFavorito("");
                }
            }
        });
    }
}
