/*
 * Keeps the issue id and file path passed to the constructor, and logs the id under the app's tag.
 */
package br.vellerex.repositorio;

import android.util.Log;

import br.vellerex.culinaria.Constants;

import java.io.File;

public class IncludeRecipeToList {

    private File path;

    private Long issueId;



    public IncludeRecipeToList(Long issueId, File path) {
        this.issueId = issueId;
        this.path = path;
        Log.i(Constants.TAG, "this.issueId: " + this.issueId);
    }







}
