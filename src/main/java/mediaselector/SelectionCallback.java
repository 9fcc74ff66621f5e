/*
 * Receives either a finished MediaSelection or a SelectorError for one selection request.
 */
package mediaselector;

import errors.SelectorError;

public interface SelectionCallback {
    void onSuccess(MediaSelection selection);

    void onError(SelectorError error);
}
