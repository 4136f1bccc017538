/*
 * Robolectric shadow of IabHelper that passes every activity result to the real
 * handleActivityResult with the result code replaced by RESULT_OK, keeping the request code and
 * data.
 */
package br.vellerex.culinaria;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;

import billing.util.IabHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Test only: the user pays on the store's purchase screen, so the billing stand-in's answer becomes RESULT_OK. */
@Implements(IabHelper.class)
public class PaidIabHelper {
    @RealObject
    private IabHelper realHelper;

    @Implementation
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The @Direct reflector runs IabHelper's own method body. Calling realHelper directly
        // would come back into this shadow.
        return reflector(IabHelperReflector.class, realHelper).handleActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    @ForType(IabHelper.class)
    interface IabHelperReflector {
        @Direct
        boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
