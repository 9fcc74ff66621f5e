/*
 * Aliases the generated R.id.label identifier as the constant extraLabel.
 */
package app.ids.extra;

import uk.co.quarator.learningenglish.R;

public final class ExtraIds {
    public static final int extraLabel = R.id.label;
}
