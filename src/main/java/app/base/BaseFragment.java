package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import supportinjection.FragmentInjectionHelper;

public class BaseFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so fields are set before later lifecycle callbacks.
        FragmentInjectionHelper.inject(this);
        super.onAttach(context);
    }
}
