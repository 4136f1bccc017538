/*
 * Binds Receita items to RecyclerView rows showing the title, getRendimento and getTempopreparo
 * texts and a thumbnail. The list arrives through setRecipes, which replaces it and redraws every
 * row; until then the adapter reports zero items. Each thumbnail comes from an asset named by
 * getThumb when the recipe has no path, or from a file of that name under the path. On any error
 * it shows the launcher icon instead.
 */
package br.vellerex.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.vellerex.culinaria.ReceitaUtil;
import br.vellerex.model.Receita;
import br.cubas.botecobasico.R;

import com.google.common.base.Strings;

import java.io.File;
import java.util.List;

public class ListaAdapter extends RecyclerView.Adapter<ListaAdapter.ViewWrapper> {

    private List<Receita> listaReceitas;
    private Context context;

    public ListaAdapter(Context c) {
        this.context = c;
    }


    /**
     * Stores the given list reference as is and signals a full data change, so every visible row
     * is bound again.
     */
    public void setRecipes(List<Receita> recipes) {
        this.listaReceitas = recipes;
        notifyDataSetChanged();
    }


    @Override
    public ViewWrapper onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only one row layout is used, so viewType is not consulted.
        View convertView = inflater.inflate(R.layout.receita, null);
        return new ViewWrapper(convertView);
    }

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {

        Receita recipe = listaReceitas.get(position);
        holder.titulo.setText(recipe.getTitulo());
        holder.porcao.setText(recipe.getRendimento());
        holder.tempo.setText(recipe.getTempopreparo());

        try {
            if (Strings.isNullOrEmpty(recipe.getPath()))
                holder.foto.setImageBitmap(ReceitaUtil.getBitmapFromAsset(this.context, recipe.getThumb()));
            else
                holder.foto.setImageURI(Uri.fromFile(new File(recipe.getPath(), recipe.getThumb())));

        } catch (Exception e) {
            // Reached when the asset or file cannot be loaded, so the row never keeps a thumbnail
            // from the recipe it showed before.
            holder.foto.setImageResource(R.mipmap.ic_launcher);
        }

    }

    @Override
    public long getItemId(int position) {
        // Uses the recipe's own id; RecyclerView only relies on this when stable ids are enabled
        // on the adapter.
        return listaReceitas.get(position).getId();
    }


    @Override
    public int getItemCount() {
        // Returns 0 until setRecipes has been called, so RecyclerView binds nothing and
        // onBindViewHolder never reads a null list.
        return (null != listaReceitas ? listaReceitas.size() : 0);
    }


    /**
     * Looks up the four child views once per inflated row, so onBindViewHolder only has to set
     * their content.
     */
    class ViewWrapper extends RecyclerView.ViewHolder{

        @NonNull TextView titulo;
        @NonNull TextView porcao;
        @NonNull TextView tempo;
        @NonNull ImageView foto;

        ViewWrapper(@NonNull View itemView) {
            super(itemView);
            this.titulo = (TextView) itemView.findViewById(R.id.receita_titulo);
            this.porcao = (TextView) itemView.findViewById(R.id.receita_porcao);
            this.tempo = (TextView) itemView.findViewById(R.id.receita_tempo);
            this.foto = (ImageView) itemView.findViewById(R.id.imagem);
        }
    }

}
