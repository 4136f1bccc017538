/*
 * Feeds a list widget from a list of Categoria, one row per entry, showing its name and an image.
 * getView reuses recycled rows through a ViewHolder stored as the view's tag. It picks the image
 * source per item: an asset named by getImagem when getPath is null or empty, otherwise a file of
 * that name under the path. Any exception while loading falls back to the launcher icon.
 */
package br.vellerex.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.vellerex.culinaria.ReceitaUtil;
import br.vellerex.model.Categoria;
import br.cubas.botecobasico.R;

import com.google.common.base.Strings;

import java.io.File;
import java.util.List;

public class CategoriaAdapter extends BaseAdapter {

    private List<Categoria> listaSegmentos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holder of the row being bound; it is reassigned on every getView call, so it only means
     * something during that call.
     */
    private ViewHolder holder;
    private AssetManager assetManager;

    static class ViewHolder {
        TextView titulo;
        ImageView foto;
    }

    public CategoriaAdapter(Context c, List<Categoria> listaSegmentos) {
        this.context = c;
        this.listaSegmentos = listaSegmentos;
        this.assetManager = c.getAssets();
    }

    @Override
    public int getCount() {
        return listaSegmentos.size();
    }

    @Override
    public Categoria getItem(int position) {
        return listaSegmentos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the Categoria's getIdSegmento rather than the position, so an id
        // follows its item and not its place in the list.
        return listaSegmentos.get(position).getIdSegmento();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Categoria s = listaSegmentos.get(position);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.segmento, null);
            holder = new ViewHolder();
            holder.titulo = (TextView) convertView
                    .findViewById(R.id.receita_titulo);
            holder.foto = (ImageView) convertView.findViewById(R.id.imagem);

            convertView.setTag(holder);
        } else {

            // A recycled row already carries the holder set by setTag when it was first inflated,
            // so the child-view lookups are skipped.
            this.holder = (ViewHolder) convertView.getTag();
        }

        holder.titulo.setText(s.getNome());

        try {
            if (Strings.isNullOrEmpty(s.getPath()))
                holder.foto.setImageBitmap(ReceitaUtil.getBitmapFromAsset(this.context, s.getImagem()));
                else
                holder.foto.setImageURI(Uri.fromFile(new File(s.getPath(), s.getImagem())));
        } catch (Exception e) {
            // Catches any failure from either branch, such as a missing asset or file, so the row
            // still shows an image.
            holder.foto.setImageResource(R.mipmap.ic_launcher);
        }

        return convertView;
    }
}
