/*
 * Shows the store's issues in a list and turns a tap into a purchase, a download or the opening of
 * a downloaded issue's recipes, depending on whether the library owns the item and on its download
 * status. Purchase and restore both build an AndroidStore from the host activity, hand it to the
 * Store singleton only after initStore reports success, and then call buy or restorePurchases. The
 * shared loading dialog is shown before each store call and hidden in every callback branch. The
 * fragment registers with the DownloadProcessor singleton when its view is built, unregisters in
 * onDetach, and refreshes the list when processing finishes.
 */
package br.vellerex.culinaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.vellerex.adapter.LojaAdapter;
import br.vellerex.model.Categoria;
import br.vellerex.storecomponent.PurchaseException;
import br.vellerex.storecomponent.constants.StoreConstants;
import br.vellerex.storecomponent.controller.AndroidPurchase;
import br.vellerex.storecomponent.controller.AndroidStore;
import br.vellerex.storecomponent.controller.BillingActivity;
import br.vellerex.storecomponent.controller.DownloadProcessor;
import br.vellerex.storecomponent.controller.Downloader;
import br.vellerex.storecomponent.controller.Library;
import br.vellerex.storecomponent.controller.Store;
import br.vellerex.storecomponent.controller.User;
import br.vellerex.storecomponent.listeners.CallbackOne;
import br.vellerex.storecomponent.listeners.CallbackTwo;
import br.vellerex.storecomponent.model.OwnedIssue;
import br.vellerex.storecomponent.web.types.Issue;

/**
 * Exibe lista de issues na loja.
 */
public class LojaFragment extends BaseFragment implements ActivityListener, SuccessListener, DownloadProcessor.DownloadProcessingListener {

	private FragmentManager fragmentManager;
	private ListView lista;
	private LojaAdapter lojaAdapter;
	private ProgressDialog mLoadingDialog = null;

	public static LojaFragment newInstance() {
		return new LojaFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered before the adapter exists, so refresh must tolerate a null adapter; onDetach
		// removes this registration.
		DownloadProcessor.getInstance().addListener(this);

		//----------------- Preenche a ListView com os itens da loja ------------------//
		View rootView = inflater.inflate(R.layout.content_loja_fragment, container, false); //Recupera a view do layout do fragment
		
		lista = (ListView) rootView.findViewById(R.id.listView); //Referencia lista
		setupLojaAdapter();

		/*
		* Clicar num item na lista:
		* O item clicado não pertence ao usuário?
		* - compra
		* O item clicado pertence ao usuário?
		* - Gratuito: exige login
		* - Já baixado: abre; em download: avisa; senão: baixa
		* */

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Issue issue = lojaAdapter.getItem(position);
				// The adapter's row id, not the position, is the key for the library, the download
				// link and the category opened below.
				if(!Library.getInstance().ownsItem(id)) {
					// The host activity must be a BillingActivity, otherwise this cast throws. It is kept
					// for the purchase result, which may arrive after the user has left the store.
					final Activity activity = getActivity();
					final AndroidStore storeData = new AndroidStore((BillingActivity) getActivity(), StoreConstants.getKey(),
							42);
					getLoadingDialog().show();
					// The platform store is installed on the Store singleton only after a
					// successful init; a failed init hides the dialog and shows the generic
					// purchase error.
					storeData.initStore(new CallbackOne<Boolean>() {
						@Override
						public void process(Boolean success) {
							if (success) {
								Store.getInstance().setPlatformStore(storeData);
								Store.getInstance().buy(issue.Id, issue.IdStore, new CallbackTwo<AndroidPurchase, PurchaseException>() {
									@Override
									public void process(final AndroidPurchase androidPurchase, final PurchaseException ex) {
										// The dialog and toasts are touched through runOnUiThread,
										// whatever thread the store answers on.
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												getLoadingDialog().hide();
												System.out.println("ex = " + String.valueOf(ex));

												if (ex == null) {
													// Only state 2 shows the bought toast, but any
													// purchase without an exception adds the issue to
													// the library and refreshes the list.
													if (androidPurchase.state == 2) {
														Toast.makeText(activity, R.string.item_bought, Toast.LENGTH_LONG).show();
													}
													Library.getInstance().addIssue(issue);
													refresh();
												} else {
													// BOUGHT_PRODUCT gets the already-owned message;
													// every other error code gets the generic purchase
													// error.
													Toast.makeText(activity, ex.getErrorCode() == PurchaseException.Code.BOUGHT_PRODUCT ? R.string.error_purchase_owned : R.string.error_purchase, Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								});
							} else {
								getLoadingDialog().hide();
								Toast.makeText(activity, R.string.error_purchase, Toast.LENGTH_SHORT).show();
							}
						}
					});
					return;
				}

				// A free owned issue (Price 0) continues only for a logged-in user; paid owned
				// issues go straight to the status check.
				if(issue.Price == 0 && !buyFreeIssue(issue)) {
					return;
				}

				// The listener parameter is not final, so this copy lets the download callback
				// capture the id.
				final long fid = id;
				OwnedIssue ownedIssue = Library.getInstance().getIssue(id);
				// Available opens the recipes, Downloading means a download is running, and any other
				// value starts a download.
				if (ownedIssue.downloadStatus == OwnedIssue.DownloadStatus.Available) {
					//Abre a activity de lista de receitas passando como parâmetro o ID da categoria
					Categoria segmento = new Categoria();
					// The issue id is narrowed to int to serve as the segment id, so ListaFragment
					// lists the recipes stored for this issue.
					segmento.setIdSegmento((int)id);
					fragmentManager = getFragmentManager();
					// The host activity must also implement ListaFragment.Delegate, or this cast
					// throws.
					fragmentManager.beginTransaction().replace(R.id.content_frame, ListaFragment.newInstance(segmento, (ListaFragment.Delegate)getActivity())).commit();
				} else if(ownedIssue.downloadStatus == OwnedIssue.DownloadStatus.Downloading) {
					Toast.makeText(getContext(), R.string.item_in_download, Toast.LENGTH_LONG).show();
				} else {
					Store.getInstance().getDownloadLink(id, new CallbackOne<String>() {
						@Override
						public void process(String link) {
							Log.v(Constants.TAG, "Link: " + link);
							Downloader downloader = new Downloader(getContext());
							downloader.download(fid, link);
							// Refreshing right after the download starts lets the row show its new
							// status.
							refresh();
						}
					});
				}
			}
		});

		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_loja, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.item_restore) {
			final Activity activity = getActivity();
			// Restore needs the same store setup as a purchase, so the host activity must again be
			// a BillingActivity.
			final AndroidStore storeData = new AndroidStore((BillingActivity) getActivity(), StoreConstants.getKey(),
					42);
			getLoadingDialog().show();
			storeData.initStore(new CallbackOne<Boolean>() {
				@Override
				public void process(Boolean success) {
					if (success) {
						Store.getInstance().setPlatformStore(storeData);
						Store.getInstance().restorePurchases(new CallbackOne<Store.RestoreStatus>() {
							@Override
							public void process(Store.RestoreStatus restoreStatus) {
								getLoadingDialog().hide();
								int msg;
								// COMPLETE_FAIL gets the login-only message, SUCCESS the success
								// message, and any other status the failure message; the list is
								// refreshed in every case.
								switch (restoreStatus) {
									case COMPLETE_FAIL:
										msg = R.string.msg_restore_only_login;
										break;
									case SUCCESS:
										msg = R.string.msg_restore_success;
										break;
									default:
										msg = R.string.msg_restore_fail;
								}

								Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
								refresh();
							}
						});
					} else {
						// A failed init during restore only hides the dialog, without a message.
						getLoadingDialog().hide();
					}
				}
			});
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void refresh() {
		// Download callbacks can arrive before setupLojaAdapter has assigned the adapter.
		if(lojaAdapter != null) {
			lojaAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		DownloadProcessor.getInstance().removeListener(this);
		// hide() keeps the dialog's window; it goes with the activity.
		if(mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * Created lazily and reused. hide() keeps it for the next show(), and onDetach dismisses it. It
	 * cannot be cancelled, so the user cannot dismiss it while a store call is pending.
	 */
	private ProgressDialog getLoadingDialog() {
		if(mLoadingDialog == null) {
			mLoadingDialog = new ProgressDialog(getActivity());
			mLoadingDialog.setTitle(R.string.title_loading);
			mLoadingDialog.setMessage(getString(R.string.msg_loading));
			mLoadingDialog.setCancelable(false);
		}
		return mLoadingDialog;
	}

	@Override
	public void onBusy(Object sender) {
		getLoadingDialog().show();
	}

	@Override
	public void onIdle(Object sender) {
		// Checking the field instead of calling the getter keeps an idle signal from creating a
		// dialog only to hide it.
		if(mLoadingDialog != null) {
			getLoadingDialog().hide();
		}
	}

	@Override
	public void onSuccess(Object sender) {
	}

	@Override
	public void onFailure(Object sender, Exception cause) {
		// Try again replaces the adapter with a fresh one; Cancel leaves the current adapter in
		// place.
		new AlertDialog.Builder(getActivity())
		.setTitle(R.string.title_error)
		.setMessage(R.string.msg_error)
		.setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				setupLojaAdapter();
			}
		})
		.setNegativeButton(R.string.cancel, null)
		.create()
		.show();
	}

	private void setupLojaAdapter() {
		// The fragment is passed both to the constructor and as success listener, so its listener
		// methods are the adapter's way back here.
		lojaAdapter = new LojaAdapter(getActivity(), this);
		lojaAdapter.setSuccessListener(this);
		lista.setAdapter(lojaAdapter);
	}

	@Override
	public void onProcessingFinished(OwnedIssue downloadedIssue) {
		refresh();
	}

	/**
	 * Returns true only for a logged-in user; otherwise it shows the sign-in toast and returns
	 * false, which ends the tap.
	 */
	private boolean buyFreeIssue(Issue issue) {
		boolean loggedIn;
		if(User.getInstance().isLoggedIn()) {
			loggedIn = true;
		} else {
			Toast.makeText(getActivity(), R.string.error_signin_download, Toast.LENGTH_SHORT).show();
			loggedIn = false;
		}
		return loggedIn;
	}
}
