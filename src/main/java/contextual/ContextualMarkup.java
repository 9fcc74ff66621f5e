/*
 * Implements Markup with a constructor that accepts a Context but neither stores nor uses it.
 */
package contextual;

import android.content.Context;

import fallback.Markup;

public class ContextualMarkup implements Markup {
    public ContextualMarkup(Context context) {

    }
}
