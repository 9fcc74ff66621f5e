/*
 * Holds one integer constant, stringTitle, written as a literal value.
 */
package app.ids;

public final class StringIds {
    public static final int stringTitle = 2131820808;
}
