/*
 * Runtime error for setting a fragment's user visible hint; the requested value is kept and shown
 * in the message with the fragment.
 */
package app.fragment.exception;

import androidx.fragment.app.Fragment;

public final class UserVisibleHintException extends FragmentException {
    private final boolean userVisibleHint;

    public UserVisibleHintException(Fragment fragment, boolean userVisibleHint) {
        super(fragment, "Attempting to set user visible hint to " + userVisibleHint + " for fragment " + fragment);
        this.userVisibleHint = userVisibleHint;
    }
}
