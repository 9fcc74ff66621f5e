/*
 * Base runtime error that carries the fragment involved; subclasses supply the message, and
 * handlers read the fragment through getFragment.
 */
package app.fragment.exception;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    private final Fragment fragment;

    public final Fragment getFragment() {
        return this.fragment;
    }

    public FragmentException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
