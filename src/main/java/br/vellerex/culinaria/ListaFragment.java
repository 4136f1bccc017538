package br.vellerex.culinaria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.vellerex.model.Categoria;
import br.vellerex.model.Receita;
import br.vellerex.repositorio.RepositorioReceita;

import com.belbelix.sdk.nativead.recyclerview.StreamAdRecyclerAdapter;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.melsadex.sdk.android.AdFailedReason;
import tv.melsadex.sdk.android.CustomAdView;
import tv.melsadex.sdk.android.MelsadexListener;

/**
 * Exibe lista de receitas.
 */
public class ListaFragment extends BaseFragment {

	interface Delegate {
		RecyclerView.Adapter getAdapter(ListaFragment fragment, List<Receita> listaReceitas);
	}

	/**
	 * Static, so every instance shares one list: whichever fragment last ran onResume replaces it,
	 * and the click handler indexes into that list.
	 */
	private static List<Receita> listaReceitas;
	private int pesquisa;
	private RecyclerView mRecipesView;
	/**
	 * Set by newInstance; a fragment that the system recreates takes its host activity.
	 */
	private Delegate mDelegate;

	private CustomAdView mAdView;


	//Cria ListaFragment com o tipo de pesquisa informado
	public static ListaFragment newInstance(int tipoPesquisa, Delegate delegate) {
		ListaFragment fragment = new ListaFragment();
		fragment.mDelegate = delegate;
		Bundle args = new Bundle();
		args.putInt("tipoPesquisa", tipoPesquisa);
		fragment.setArguments(args);
		return fragment;
	}

	//Cria ListaFragment com as receitas da pesquisa
	public static ListaFragment newInstance(String pesquisa, Delegate delegate) {
		ListaFragment fragment = new ListaFragment();
		fragment.mDelegate = delegate;
		Bundle args = new Bundle();
		// Stored with putSerializable but read back in onResume with getString, which works
		// because the value is a String.
		args.putInt("tipoPesquisa", Constants.PESQUISACUSTOMIZADA);
		args.putSerializable("pesquisa", pesquisa);
		fragment.setArguments(args);

		// The raw search text becomes the Flurry event name, so each distinct search is logged as
		// its own event.
		FlurryAgent.logEvent(pesquisa); //Evento do Flurry
		return fragment;
	}

	//Cria ListaFragment com as receitas da categoria selecionada
	public static ListaFragment newInstance(Categoria segmento, Delegate delegate) {
		ListaFragment fragment = new ListaFragment();
		fragment.mDelegate = delegate;
		Bundle args = new Bundle();
		args.putInt("tipoPesquisa", Constants.PESQUISACATEGORIA);
		args.putSerializable("categoria", segmento);
		fragment.setArguments(args);

		// segmento must be non-null; its name is used as the event name.
		FlurryAgent.logEvent(segmento.getNome()); //Evento do Flurry
		return fragment;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mDelegate == null) mDelegate = (Delegate) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.content_lista_fragment, container, false); //Recupera a view do layout do fragment


		//----------------- Prepara a lista de receitas ------------------//
		pesquisa = getArguments().getInt("tipoPesquisa"); //Recupera o tipo de pesquisa passado ao receber estancia do fragment

		mRecipesView = (RecyclerView) rootView.findViewById(R.id.listView); //Referencia lista
		mRecipesView.setLayoutManager(new LinearLayoutManager(getActivity()));
		RecyclerViewItemSelection.addTo(mRecipesView).setOnItemClickListener(new RecyclerViewItemSelection.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {

				//-------- Evento de click em Receita para o Flurry ---------//
				Map<String, String> recipeParams = new HashMap<String, String>();
				// position belongs to the ads-wrapped adapter: map it to listaReceitas; the ad row opens nothing.
				position = ((StreamAdRecyclerAdapter) recyclerView.getAdapter()).getOriginalPosition(position);
				if (position < 0) return;
				recipeParams.put("Titulo", listaReceitas.get(position).titulo);
				FlurryAgent.logEvent("Receita_acessada", recipeParams);
				//----------------------------------------------------------//

				//Cria Intent para exibida o activity de detalhes passa no extra a receita selecionada
				Intent intent = new Intent(getContext(),DetalheActivity.class);
				intent.putExtra("receita", listaReceitas.get(position)); //Passa no extra a receita selecionada
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right); //Animacao para transicao do activity
			}
		});

		//---------- Componente Melsadex - AdView ----------//
		mAdView = (CustomAdView) rootView.findViewById(R.id.melsadex_ad_view);
		mAdView.setPid(88103);
		mAdView.setListener(new MelsadexListener() {
			@Override
			public void onAdFailedToLoad(AdFailedReason adFailedReason) {
				super.onAdFailedToLoad(adFailedReason);
				System.out.println("adFailedReason = " + adFailedReason.getErrorMessage());
			}
		});
		// Loaded once per view. requestResume and requestPause follow the fragment's onResume and
		// onPause.
		mAdView.load();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// If tipoPesquisa matches none of these branches, listaReceitas keeps its previous value
		// and that list is passed to the adapter.
		if (pesquisa == Constants.PESQUISAGERAL) { //Retorna todas as receitas do banco
			listaReceitas = RepositorioReceita.listarReceitas(getActivity());


		} else if (pesquisa == Constants.PESQUISACATEGORIA) { //Retorna receitas da Categoria
			Categoria segmento = (Categoria) getArguments().getSerializable("categoria"); //Recupera objeto Segmento passado na criação do fragment
			listaReceitas = RepositorioReceita.listarReceitasPorSegmento(getActivity(),segmento.getIdSegmento());


		} else if (pesquisa == Constants.PESQUISACUSTOMIZADA) { //Retorna receitas da pesquisa por ingredientes
			String chavePesquisa = getArguments().getString("pesquisa");
			listaReceitas = RepositorioReceita.pesquisaReceitas(getActivity(),chavePesquisa); //Retorna lista de receitas da pesquisa
			// An empty result still falls through to setAdapter, so the list is cleared and the
			// toast explains why.
			if (listaReceitas.size() <= 0)
				Toast.makeText(getActivity(), getString(R.string.msg_no_results_found), Toast.LENGTH_LONG).show();


		} else if (pesquisa == Constants.FAVORITAS) { //Retorna as receitas favoritas do banco
			listaReceitas = RepositorioReceita.listarReceitasFavoritas(getActivity());

		}
		// The adapter is rebuilt on every resume, so coming back from DetalheActivity reloads the
		// data from the database.
		mRecipesView.setAdapter(mDelegate.getAdapter(this, listaReceitas));
		mAdView.requestResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdView.requestPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Released with its view, as onCreateView loads a new ad view each time.
		mAdView.clean();
	}

}
