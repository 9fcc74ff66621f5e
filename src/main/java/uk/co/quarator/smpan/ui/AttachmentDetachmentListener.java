package uk.co.quarator.smpan.ui;

/**
 * Told when a view is attached to and detached from its window.
 */
public interface AttachmentDetachmentListener {
    void attached();

    void detached();
}
