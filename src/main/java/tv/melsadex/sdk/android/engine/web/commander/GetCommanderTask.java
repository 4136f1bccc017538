/*
 * Reads the commander script through CommanderStorage.loadScript on a worker thread and passes the
 * result, possibly null, to the callback on the main thread.
 */
package tv.melsadex.sdk.android.engine.web.commander;

import android.content.Context;
import android.os.AsyncTask;

public class GetCommanderTask extends AsyncTask<Context, Object, String> {
    private final CommanderManager.CommanderCallback callback;

    protected String doInBackground(Context... params) {
        return this.loadScript(params);
    }

    protected void onPostExecute(String result) {
        this.deliverScript(result);
    }

    public GetCommanderTask(CommanderManager.CommanderCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the first Context is used, so execute must be given at least one.
     */
    protected String loadScript(Context... context) {
        return CommanderStorage.loadScript(context[0]);
    }

    protected void deliverScript(String script) {
        this.callback.onResult(script);
    }
}
