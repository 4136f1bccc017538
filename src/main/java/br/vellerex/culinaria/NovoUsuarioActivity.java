/*
 * Shows a sign-up form and submits it to the authentication singleton. The button handler checks
 * the password locally, blocks the screen with a dialog, then sends all the fields in one signUp
 * call. The callback closes the dialog and either finishes the activity on success or leaves the
 * form filled for another try. Analytics sessions follow the start/stop cycle.
 */
package br.vellerex.culinaria;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import br.vellerex.storecomponent.controller.Authentication;
import br.vellerex.storecomponent.listeners.CallbackOne;

import com.flurry.android.FlurryAgent;

public class NovoUsuarioActivity extends BaseActivity {

    private EditText mTxtName = null;
    private EditText mTxtLastName = null;
    private EditText mTxtEmail = null;
    private EditText mTxtPass = null;
    private EditText mTxtPassConfirm = null;
    private EditText mTxtLocation = null;
    private Spinner mSpinnerSex = null;
    private CheckBox mCheckBoxPromotion = null;

    @Override
    protected void onStart(){
        // Opens the analytics session while the screen is visible and closes it in onStop.
        super.onStart();
        FlurryAgent.onStartSession(this, Constants.FLURRY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novo_usuario);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the app bar above its sibling views so the form doesn't draw over it.
        findViewById(R.id.app_bar_layout).bringToFront();

        // Each form field is looked up once here, and the click handler reads their values at
        // submit time.
        mTxtName = (EditText)findViewById(R.id.txt_name);
        mTxtLastName = (EditText)findViewById(R.id.txt_lastname);
        mTxtEmail = (EditText)findViewById(R.id.txt_email);
        mTxtPass = (EditText)findViewById(R.id.txt_password);
        mTxtPassConfirm = (EditText)findViewById(R.id.txt_passwordconfirm);
        mTxtLocation = (EditText)findViewById(R.id.txt_location);
        mSpinnerSex = (Spinner)findViewById(R.id.cb_sex);
        mCheckBoxPromotion = (CheckBox)findViewById(R.id.chk_promotion);

        findViewById(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Foo bar");
                // Both password fields are read as entered, without trimming, so spaces count
                // toward the length.
                final String pass = mTxtPass.getText().toString();
                String passConfirm = mTxtPassConfirm.getText().toString();

                // The two entries must match and be 8 to 32 characters long, inclusive: 7 or 33
                // characters shows the error, while 8 or 32 passes. On failure nothing is sent and
                // no dialog opens.
                if (!pass.equals(passConfirm) || pass.length() < 8 || pass.length() > 32) {
                    Toast.makeText(NovoUsuarioActivity.this, R.string.error_pass, Toast.LENGTH_LONG).show();
                    return;
                }

                // A non-cancelable dialog blocks repeat taps while the request runs. It is dismissed
                // on both success and failure.
                final ProgressDialog loadingDialog = new ProgressDialog(NovoUsuarioActivity.this);
                loadingDialog.setTitle(R.string.title_loading);
                loadingDialog.setMessage(NovoUsuarioActivity.this.getString(R.string.msg_loading));
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                // Arguments go in the order name, last name, email, password, null, sex, location
                // and promotion opt-in. The sex is the spinner's selected item as text.
                Authentication.getInstance().signUp(mTxtName.getText().toString(),
                        mTxtLastName.getText().toString(),
                        mTxtEmail.getText().toString(),
                        pass,
                        null,
                        mSpinnerSex.getSelectedItem().toString(),
                        mTxtLocation.getText().toString(),
                        mCheckBoxPromotion.isChecked(),
                        new CallbackOne<Exception>() {
                            @Override
                            public void process(Exception e) {
                                // Dismissed first, so the dialog closes on both outcomes before
                                // any toast appears.
                                loadingDialog.dismiss();
                                if (e == null) {
                                    Toast.makeText(NovoUsuarioActivity.this, R.string.msg_signup_success, Toast.LENGTH_LONG).show();
                                    NovoUsuarioActivity.this.finish();
                                } else {
                                    // On failure the activity stays open with the fields intact,
                                    // so the user can try again.
                                    Toast.makeText(NovoUsuarioActivity.this, R.string.error_signup, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }
}
