/*
 * Hosts an in-app billing flow: an IabHelper supplied from outside is handed each activity result,
 * and only results it does not handle reach the base activity.
 */
package br.vellerex.storecomponent.controller;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import billing.util.IabHelper;

public class BillingActivity extends AppCompatActivity {
	/**********************************************************************************************
	 * Constants
	 *********************************************************************************************/
    private static final String TAG = "AndroidStore";

    
    /**********************************************************************************************
     * Members
     *********************************************************************************************/
    private IabHelper mHelper = null;
    private int mRequestCode;

    
    /**
     * Each result is logged, then offered to the helper. A false return means the helper did not
     * take the result, and only then is it passed on to the base class. setBillingHelper must be
     * called before any result arrives, because mHelper starts as null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, String.format("%d, %d -> %s", requestCode, resultCode, String.valueOf(data)));
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Not handled by the helper, so go own way
            super.onActivityResult(requestCode, resultCode, data);
        }
     }
    
    
    
    /**********************************************************************************************/
    public void setBillingHelper(IabHelper helper) {
        // Replaces any earlier helper, so later activity results go to this one.
        mHelper = helper;
    }


    
    /**********************************************************************************************/
    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }
    
    
}
