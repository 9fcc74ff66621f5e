/*
 * Aliases the generated R.id.view_title identifier under the name viewTitle.
 */
package app.ids;

import uk.co.quarator.learningenglish.R;

public final class ViewIds {
    public static final int viewTitle = R.id.view_title;
}
