package navigation;

/**
 * Lets a single-purpose screen's view model close that screen.
 */
public interface Navigator {

    void close();
}
