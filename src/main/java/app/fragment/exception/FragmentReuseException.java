/*
 * Runtime error for a fragment reused under an earlier ID; that ID is kept, and the message names
 * it together with the fragment.
 */
package app.fragment.exception;

import androidx.fragment.app.Fragment;

public final class FragmentReuseException extends FragmentException {
    private final String previousFragmentId;

    public FragmentReuseException(Fragment fragment, String previousFragmentId) {
        super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
        this.previousFragmentId = previousFragmentId;
    }
}
