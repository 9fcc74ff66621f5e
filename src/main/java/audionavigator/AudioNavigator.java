package audionavigator;

/**
 * Lets the audio view model close its screen; implemented by the activity.
 */
public interface AudioNavigator {

    void close();
}
