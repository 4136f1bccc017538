/*
 * Login dialog whose button hands the typed e-mail and password to Authentication.login. On
 * success it shows a toast and closes; on failure it shows an error toast and stays open so the
 * user can try again. A second button opens NovoUsuarioActivity and closes the dialog.
 */
package br.vellerex.culinaria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import br.vellerex.storecomponent.controller.Authentication;
import br.vellerex.storecomponent.listeners.CallbackOne;

/**
 * Login dialog: e-mail and password go to Authentication. It also opens the sign-up screen.
 */
public class LoginFragment extends AppCompatDialogFragment {

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // getDialog() is used here, so the fragment must be shown as a dialog for this to work.
        getDialog().setTitle(R.string.title_activity_login);

        // Both fields are final so the click listener can capture them; their text is read when
        // the button is tapped, not when the view is built.
        final EditText email = (EditText) rootView.findViewById(R.id.login_email);
        final EditText senha = (EditText) rootView.findViewById(R.id.login_senha);

        rootView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Authentication.getInstance().login(email.getText().toString(), senha.getText().toString(),
                        new CallbackOne<Exception>() {
                            @Override
                            public void process(Exception e) {
                                // The reply comes back later; if the fragment has been detached by
                                // then, getActivity() is null and there is no screen to toast on
                                // or dismiss.
                                if (getActivity() == null) {
                                    return;
                                }
                                if (e == null) {
                                    Toast.makeText(getActivity(), R.string.msg_login_success, Toast.LENGTH_SHORT).show();
                                    dismiss();
                                } else {
                                    Toast.makeText(getActivity(), R.string.error_login, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        rootView.findViewById(R.id.btn_novo_usuario).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes right after the sign-up screen is started, so going back from
                // sign-up does not show the login dialog again.
                startActivity(new Intent(getActivity(), NovoUsuarioActivity.class));
                dismiss();
            }
        });

        return rootView;
    }
}
