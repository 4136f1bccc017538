package br.vellerex.storecomponent.constants;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded issues live: each one unzipped into downloadFolder/<issueId>/.
 */
public class IssueConstants {

    public static File downloadFolder(Context c) {
        return new File(c.getFilesDir(), "issues");
    }
}
