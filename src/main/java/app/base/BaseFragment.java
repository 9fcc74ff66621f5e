/*
 * Injects the fragment's dependencies in onAttach, before super.onAttach, so they are ready for
 * every later callback.
 */
package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

public class BaseFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
