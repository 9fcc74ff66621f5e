/*
 * Runtime error for a fragment being added to a container through a <fragment> tag; the message
 * names both the fragment and the container.
 */
package app.fragment.exception;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentException {
    private final ViewGroup container;

    public FragmentContainerException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }
}
