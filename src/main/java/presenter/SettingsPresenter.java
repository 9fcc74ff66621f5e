package presenter;

/**
 * What the settings screen starts: a web page, or its own closing.
 */
public interface SettingsPresenter {

    void openUrl(String url);

    void close();
}
