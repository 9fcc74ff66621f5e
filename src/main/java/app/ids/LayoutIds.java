/*
 * Groups three integer constants, written as literal values, named for layouts.
 */
package app.ids;

public final class LayoutIds {
    public static final int layoutHeader = 2130903084;
    public static final int layoutFooter = 2130903585;
    public static final int layoutEmpty = 2130903788;
}
