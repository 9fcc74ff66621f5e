/*
 * Supplies, as an RxJava Single, a URL string for an id.
 */
package riddle;

import io.reactivex.Single;

public interface RiddleUrlProvider {
    Single<String> getRiddleUrl(final String riddleId);
}
