/*
 * Holds two integer resource id constants, named for item and header layouts.
 */
package app.ids.layout;

public final class LayoutIds {

    public static final int itemLayoutId = 2131492933;
    public static final int headerLayoutId = 2131493044;

}
