package uk.co.quarator.smpan.ui.transportcontrols;

/**
 * What accessibility services say about a view: its description and the action a tap performs.
 */
public final class AccessibilityViewModel {
    public final String contentDescription;
    public final String actionDescription;

    public AccessibilityViewModel(String contentDescription, String actionDescription) {
        this.contentDescription = contentDescription;
        this.actionDescription = actionDescription;
    }
}
