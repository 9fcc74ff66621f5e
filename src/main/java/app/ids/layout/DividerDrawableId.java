/*
 * Holds the drawable resource id that DividerItemDecoration loads for its divider.
 */
package app.ids.layout;

public final class DividerDrawableId {

    public static final int dividerDrawableRes = 2131165414;

}
