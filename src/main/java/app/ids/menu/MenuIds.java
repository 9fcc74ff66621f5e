/*
 * Holds a single integer id constant named for a menu item.
 */
package app.ids.menu;

public final class MenuIds {

    public static final int menuItemId = 2131296880;

}
