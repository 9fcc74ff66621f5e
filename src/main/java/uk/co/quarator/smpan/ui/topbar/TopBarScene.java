package uk.co.quarator.smpan.ui.topbar;

/**
 * The bar over the top of the playout window with the media's title and subtitle.
 */
public interface TopBarScene {
    void setTitle(String title);

    void setSubtitle(String subtitle);

    void showTitles();

    void hideTitles();
}
