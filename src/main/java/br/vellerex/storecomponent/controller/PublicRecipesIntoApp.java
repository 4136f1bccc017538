package br.vellerex.storecomponent.controller;

import android.content.Context;
import android.util.Log;

import br.vellerex.culinaria.Constants;
import br.vellerex.model.Segmento;
import br.vellerex.model.Segmentos;
import br.vellerex.parse.XmlHandler;
import br.vellerex.repositorio.RepositorioReceita;
import br.vellerex.storecomponent.constants.IssueConstants;

import java.io.File;

/**
 * Manages reading and importing recipes represented in a "conf.xml" file,
 * inserting them in the application
 *
 */

public class PublicRecipesIntoApp {

	private Context context;
	private Segmentos mSegmentos = null;
	private Long issueId;
	private File folderDownload;


	/**
	 * Constructor recipes in the directory. Call insereNovoPacoteReceitas
	 * to insert recipes and methods in the database
	 *
	 * @param issueId Id issue this new package
	 * @param context Context of the application
	 *
	 */
	public PublicRecipesIntoApp (Long issueId, Context context) {


		// All the work runs in the constructor, so creating the object performs the import.
		this.issueId = issueId;
		this.context = context;

		// Expects the issue already unzipped into downloadFolder/<issueId>, with conf.xml at its
		// root.
		this.folderDownload = new File(IssueConstants.downloadFolder(this.context),
				Long.toString(this.issueId));

		mSegmentos = XmlHandler.getInstance().getContent(new File(this.folderDownload, "conf.xml"));
		Segmento segmento = mSegmentos.getSegmento();
		// The segment id is replaced by the issue id, tying the inserted recipes to the issue.
		segmento.setIdSegmento(Long.toString(this.issueId));

		// Requires an OwnedIssue row for this id. Its idiomAcronym is passed along with the
		// segment.
		String idiom = Library.getInstance().getIssue(issueId)
				.idiomAcronym;
		RepositorioReceita.insereNovoPacoteReceitas(this.context, segmento, idiom,
				folderDownload.getPath());
		Log.i(Constants.TAG, "Novo Segmento inserido: " + segmento.getNome());
	}


}
