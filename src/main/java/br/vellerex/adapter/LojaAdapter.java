/*
 * Shows store issues in a list, each row with a name, a price, a language flag, a state icon and a
 * remote thumbnail. The constructor starts an asynchronous fetch through Store, calling onBusy on
 * the ActivityListener first and onIdle when the callback runs. On success the list is replaced
 * and the views invalidated, and the SuccessListener receives onSuccess or onFailure, so it has to
 * be set before the callback fires. getView asks the Library about each issue to choose between a
 * progress bar and the download, go or buy icon.
 */
package br.vellerex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.vellerex.culinaria.ActivityListener;
import br.vellerex.culinaria.Constants;
import br.vellerex.culinaria.SuccessListener;
import br.vellerex.storecomponent.controller.Library;
import br.vellerex.storecomponent.controller.Store;
import br.vellerex.storecomponent.listeners.CallbackTwo;
import br.vellerex.storecomponent.model.OwnedIssue;
import br.vellerex.storecomponent.web.types.Issue;
import br.cubas.botecobasico.R;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.List;

public class LojaAdapter extends BaseAdapter {

    private List<Issue> listIssues;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holder of the row currently being bound, replaced on each getView call.
     */
    private LojaAdapter.ViewHolder holder;

    @SuppressWarnings("UnusedDeclaration")
    static class ViewHolder {
        TextView titulo;
        TextView preco;
        ImageView foto;
        ImageView iconSale;
        ImageView flag;
        ProgressBar downloadIndicator;
    }

    private SuccessListener mSuccessListener;

    @SuppressWarnings("SameReturnValue")
    public ActivityListener getActivityListener() {
        return mActivityListener;
    }

    public void setActivityListener(ActivityListener activityListener) {
        mActivityListener = activityListener;
    }

    private ActivityListener mActivityListener;


    public SuccessListener getSuccessListener()
    {
        return mSuccessListener;
    }

    public void setSuccessListener(SuccessListener successListener) {
        mSuccessListener = successListener;
    }

    /**
     * Construtor do adaptador, recebe contexto como parametro
     */
    public LojaAdapter(Context context, ActivityListener activityListener) {
        this.context = context;
        // Starts empty so getCount returns 0 until the fetch callback delivers the list.
        listIssues = new ArrayList<>();
        mActivityListener = activityListener;
        // Runs after the fields are assigned, since UpdateList calls mActivityListener
        // immediately.
        UpdateList();
    }

    private void UpdateList() {

        mActivityListener.onBusy(this);

        Store.getInstance().getIssues("", new CallbackTwo<List<Issue>, Exception>() {
            @Override
            public void process(List<Issue> issues, Exception ex) {

                // Idle is signalled before the result is checked, so the busy state ends on both
                // success and failure.
                mActivityListener.onIdle(this);

                if (ex == null)
                {
                    Log.v(Constants.TAG, String.format("Issues adapter: %d items.", issues.size()));
                    listIssues = issues;
                    // Invalidates rather than only notifying a change, so the list drops its
                    // current views and rebuilds them from the new data.
                    notifyDataSetInvalidated();
                    getSuccessListener().onSuccess(this);
                }
                else
                {
                    getSuccessListener().onFailure(this, ex);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return listIssues.size();
    }

    @Override
    public Issue getItem(int position) {
        return listIssues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the issue's Id field, the same key used below to look the issue up in the
        // Library.
        return listIssues.get(position).Id;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Issue item = listIssues.get(position);

        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView == null) {

            convertView = inflater.inflate(R.layout.loja, null);
            holder = new ViewHolder();
            holder.titulo = (TextView)convertView.findViewById(R.id.pacote_titulo);
            holder.preco = (TextView) convertView.findViewById(R.id.pacote_preco);
            holder.foto = (ImageView)convertView.findViewById(R.id.imagem);
            holder.iconSale = (ImageView)convertView.findViewById(R.id.pacote_imagem);
            holder.downloadIndicator = (ProgressBar) convertView.findViewById(R.id.progressbar_download);
            holder.flag = (ImageView)convertView.findViewById(R.id.flag);

            convertView.setTag(holder);

        }
        else
            this.holder = (ViewHolder) convertView.getTag();

        holder.titulo.setText(item.Name);
        // A price of zero or below shows the free string instead of getPriceText; for example, a
        // Price of 0.0 displays free.
        holder.preco.setText(item.Price <= 0.0 ? this.context.getText(R.string.free) : item.getPriceText());

        if (item.IdiomAcronym != null && item.IdiomAcronym.length() > 0)
        {
            // Uses the acronym as a drawable resource name; getIdentifier returns 0 when nothing
            // matches, which leaves the flag empty.
            int flagId = this.context.getResources().getIdentifier(item.IdiomAcronym, "drawable", this.context.getPackageName());
            holder.flag.setImageResource(flagId);
        }
        else
        {
            // Resource id 0 clears any flag left on a recycled row by a previous issue.
            holder.flag.setImageResource(0);
        }

        Library lib = br.vellerex.storecomponent.controller.Library.getInstance();
        // Null when the issue is not in the library, which selects the branch below that chooses
        // between the download and buy icons.
        OwnedIssue issue = lib.getIssue(item.Id);

        // a recycled row may still show a previous item's progress bar
        holder.iconSale.setVisibility(View.VISIBLE);
        holder.downloadIndicator.setVisibility(View.GONE);

        if (issue != null)
        {
            // Downloading shows the progress bar in place of the icon, NotAvailable the download icon, and
            // any other value shows the go icon.
            if (issue.downloadStatus == OwnedIssue.DownloadStatus.Downloading)
            {
                // hide icon, show progress bar
                holder.iconSale.setVisibility(View.GONE);
                holder.downloadIndicator.setVisibility(View.VISIBLE);
            }
            else if (issue.downloadStatus == OwnedIssue.DownloadStatus.NotAvailable)
            {
                // set download icon
                holder.iconSale.setImageResource(R.drawable.download);
            }
            else
            {
                // set go icon
                holder.iconSale.setVisibility(View.VISIBLE);
                holder.downloadIndicator.setVisibility(View.GONE);
                holder.iconSale.setImageResource(R.drawable.go);
            }
        }
        else
        {
            // this is not the item in library
            if (lib.ownsItem(item.Id))
                holder.iconSale.setImageResource(R.drawable.download);
            else
                holder.iconSale.setImageResource(R.drawable.buy);
        }
        // Ion loads UrlThumb into the row's image asynchronously, showing error_image while
        // loading and on failure, and fading the result in.
        Ion.with(holder.foto)
                .centerCrop()
                .placeholder(R.drawable.error_image)
                .error(R.drawable.error_image)
                .animateIn(R.anim.fade_in)
                .load(item.UrlThumb);

        return convertView;
    }
}
