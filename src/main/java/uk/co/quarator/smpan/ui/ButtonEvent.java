package uk.co.quarator.smpan.ui;

/**
 * A button was clicked.
 */
public interface ButtonEvent {
    void clicked();
}
