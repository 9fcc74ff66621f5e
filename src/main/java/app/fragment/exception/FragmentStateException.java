/*
 * Abstract layer for fragment state errors; it passes the fragment and message straight to
 * FragmentException.
 */
package app.fragment.exception;

import androidx.fragment.app.Fragment;

public abstract class FragmentStateException extends FragmentException {
    public FragmentStateException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
