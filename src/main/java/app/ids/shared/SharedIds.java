/*
 * Holds a single integer resource id constant named for the app name.
 */
package app.ids.shared;

public final class SharedIds {

    public final static int appName = 2131887119;

}
