/*
 * Drives a navigation drawer list that mixes three row kinds: category rows built from a
 * Categoria, group headers with only a title, and plain entries with an icon, a title and an
 * optional counter. getItemViewType and getView both test isCategory first and isGroupHeader
 * second. That shared order keeps each recycled view matched to its layout, and an item flagged
 * both ways is treated as a category.
 */
package br.vellerex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.vellerex.culinaria.ReceitaUtil;
import br.vellerex.model.Categoria;
import br.vellerex.model.NavDrawerItem;
import br.cubas.botecobasico.R;

import com.google.common.base.Strings;

import java.io.File;
import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private LayoutInflater layoutInflater;
	private ViewHolder holder;


	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems){
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    static class ViewHolder {
        TextView titulo;
        ImageView foto;
        ImageView flag;
    }

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {		
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes if entries are inserted or removed before it.
		return position;
	}

    @Override
    public int getViewTypeCount() {
        // Matches the three values getItemViewType returns, 0 to 2; the list hands a convertView
        // only to a position of the same type, which is why each branch in getView can reuse it
        // without checking its layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Category gives 0, group header 1 and anything else 2; for example, an item that is
        // neither gets type 2 and the drawer_list_item layout.
        return navDrawerItems.get(position).isCategory() ? 0 :
                navDrawerItems.get(position).isGroupHeader() ? 1
                        : 2;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        if (navDrawerItems.get(position).isCategory()) {
            if (convertView == null) {
                convertView = this.layoutInflater.inflate(R.layout.drawer_list_categories, null);
            }

            Categoria seg = navDrawerItems.get(position).getSegmento();

            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
            TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
            ImageView flag = (ImageView) convertView.findViewById(R.id.flag);

            // Same image rule as the category list: an asset by name when there is no path,
            // otherwise a file under the path.
            if (Strings.isNullOrEmpty(seg.getPath()))
                imgIcon.setImageBitmap(ReceitaUtil.getBitmapFromAsset(this.context, seg.getImagem()));
            else
                imgIcon.setImageURI(Uri.fromFile(new File(seg.getPath(), seg.getImagem())));

            if (seg.getIdioma() != null && seg.getIdioma().length() > 0)
            {
                // The language code is used as a drawable resource name; an unknown name yields id
                // 0 and therefore no flag.
                int flagId = this.context.getResources().getIdentifier(seg.getIdioma(), "drawable", this.context.getPackageName());
                flag.setImageResource(flagId);
            }
            else
            {
                // Clears a flag left by a previous category on a recycled row.
                flag.setImageResource(0);
            }

            txtTitle.setText(seg.getNome());
        } else if (navDrawerItems.get(position).isGroupHeader()) {
            if (convertView == null) {
                convertView = this.layoutInflater.inflate(R.layout.drawer_list_groupheader, null);
            }

            TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
            txtTitle.setText(navDrawerItems.get(position).getTitle());
        } else {
            if (convertView == null) {
                convertView = this.layoutInflater.inflate(R.layout.drawer_list_item, null);
            }

            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
            TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
            TextView txtCount = (TextView) convertView.findViewById(R.id.counter);

            imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
            txtTitle.setText(navDrawerItems.get(position).getTitle());

            // displaying count
            // check whether it set visible or not
            if (navDrawerItems.get(position).getCounterVisibility()) {
                txtCount.setVisibility(View.VISIBLE);
                // Reads the item's own getCount value, not the adapter's getCount.
                txtCount.setText(navDrawerItems.get(position).getCount());
            } else {
                // hide the counter view
                txtCount.setVisibility(View.GONE);
            }
        }

		return convertView;
	}

}
