package br.vellerex.culinaria;

import android.support.v4.app.Fragment;

/**
 * Base of the content fragments MainActivity shows in its content frame.
 */
public class BaseFragment extends Fragment {
}
