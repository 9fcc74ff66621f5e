package screens;

/**
 * A page of the main screen that may supply the subtitle shown in the toolbar; null for none.
 */
public interface ScreenCallbacks {

    CharSequence getSubtitle();
}
