package br.vellerex.parse;

import android.util.Log;

import br.vellerex.model.Receita;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one Receita per receita element. The in_* flags record which child
 * element is open, so characters() knows which field receives the text.
 */
public class XMLReceitaHandler extends DefaultHandler {

	private List<Receita> receitas;
	private Receita receita;
	
	private boolean in_idfoto = false;
	private String idFoto = "";
	private boolean in_titulo = false;
	private boolean in_dificuldade = false;
	private boolean in_tempopreparo = false;
	private boolean in_rendimento = false;
	private boolean in_ingrediente = false;
	private boolean in_preparo = false;
	private boolean in_credito = false;
	private boolean in_culinarista = false;
	private boolean in_categoria = false;

	/**
	 * Este método é chamado ao início da análise de um documento, de tal maneira 
	 * que é popera uma lista para armazenar as receitas encontradas
	 */
	@Override
	public void startDocument() throws SAXException {

		// The list is recreated for each document, so reusing the handler discards earlier
		// results.
		this.receitas = new ArrayList<Receita>();
	}

	/**
	 * Este método irá retornar a lista de Receitas encontradas
	 *
	 * @return Lista de Receitas
	 */
	public List<Receita> getReceitas() {

		// Null until a parse has started.
		return this.receitas;
	}

	/**
	 * Este método é disparado para cada elemento encontrado no XML
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Element names are matched on localName, not qName.
		if (localName.equals("receita")) {
			this.receita = new Receita();
		} else if (localName.equals("IDFOTO")) {
			this.in_idfoto = true;	
		} else if (localName.equals("TITULO")) {
			this.in_titulo = true;
		} else if (localName.equals("DIFICULDADE")) {
			this.in_dificuldade = true;
		} else if (localName.equals("TEMPOPREPARO")) {
			this.in_tempopreparo = true;
		} else if (localName.equals("RENDIMENTO")) {
			this.in_rendimento = true;
		} else if (localName.equals("INGREDIENTES")) {
			this.in_ingrediente = true;
		} else if (localName.equals("PREPARO")) {
			this.in_preparo = true;
		} else if (localName.equals("CREDITO")) {
			this.in_credito = true;
		} else if (localName.equals("CULINARISTA")) {
			this.in_culinarista = true;
		} else if (localName.equals("CATEGORIA")) {
			this.in_categoria = true;
		} 
	}


	// Este método é disparado ao final da leitura de cada elemento
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("receita")) {
			// Terminando um elemento receita, sendo assim, inclui o mesmo na lista
			Log.i("RECEITA", "CREDITO DE FOTO INCLUIDO NA RECEITA "+this.receita.getCredito());
			// A recipe is added only when its closing tag arrives.
			this.receitas.add(this.receita);
		} else if (localName.equals("IDFOTO")) {
			// The id is read once its text is whole; an empty element leaves it as it was. Long.decode
			// reads a leading 0 as octal: "010" gives 8.
			if (!this.idFoto.trim().isEmpty()) this.receita.idFoto = Long.decode(this.idFoto.trim());
			this.idFoto = "";
			this.in_idfoto = false;		
		} else if (localName.equals("TITULO")) {
			this.in_titulo = false;
		} else if (localName.equals("DIFICULDADE")) {
			this.in_dificuldade = false;
		} else if (localName.equals("TEMPOPREPARO")) {
			this.in_tempopreparo = false;
		} else if (localName.equals("RENDIMENTO")) {
			this.in_rendimento = false;
		} else if (localName.equals("INGREDIENTES")) {
			this.in_ingrediente = false;
		} else if (localName.equals("PREPARO")) {
			this.in_preparo = false;
		} else if (localName.equals("CREDITO")) {
			this.in_credito = false;
		} else if (localName.equals("CULINARISTA")) {
			this.in_culinarista = false;
		} else if (localName.equals("CATEGORIA")) {
			this.in_categoria = false;
		} 

	}

	/**
	 * Este método é disparado para tratar o conteúdo/valores de cada elemento
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		
		if (this.in_idfoto) {
			// Collected like the text fields, and decoded when the element ends.
			this.idFoto += new String(ch, start, length);
		}
		
		if (this.in_titulo) {
			// Text fields use += because SAX may split one element's text across several
			// characters() calls.
			this.receita.titulo += new String(ch, start, length);
		}
		
		if (this.in_dificuldade) {
			this.receita.dificuldade += new String(ch, start, length);
		}
		
		if (this.in_tempopreparo) {
			this.receita.tempoPreparo += new String(ch, start, length);
		}

		// From here on the flags form an else-if chain, so only the first open flag receives the
		// text. The four ifs above are checked independently.
		if (this.in_rendimento) {
			this.receita.rendimento += new String(ch, start, length);
		} else if (this.in_ingrediente) {
			this.receita.ingrediente += new String(ch, start, length);
		} else if (this.in_preparo) {
			this.receita.preparo += new String(ch, start, length);
		} else if (this.in_credito) {
			this.receita.credito += new String(ch, start, length);
		} else if (this.in_culinarista) {
			this.receita.culinarista += new String(ch, start, length);
		} else if (this.in_categoria) {
			this.receita.categoria += new String(ch, start, length);
		}

	}
}
