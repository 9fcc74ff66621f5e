/*
 * State error for getting the target fragment from a fragment; the message names the fragment the
 * request came from.
 */
package app.fragment.exception;

import androidx.fragment.app.Fragment;

public final class TargetFragmentException extends FragmentStateException {
    public TargetFragmentException(Fragment fragment) {
        super(fragment, "Attempting to get target fragment from fragment " + fragment);
    }
}
