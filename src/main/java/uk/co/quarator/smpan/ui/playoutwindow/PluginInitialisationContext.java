/*
 * Holds the player command and observation handles, the user interface, the window's icon trays
 * and view layers, and the chrome and its observable, handing them out through getters. All seven
 * references are final and set only by the constructor, so a context always returns the objects it
 * was built with.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

public class PluginInitialisationContext {
    private final SMPObservable smpObservable;
    private final SMPCommandable smpCommandable;
    private final SMPUserInterface smpUserInterface;
    private final PlayoutWindow.IconTrays iconTrays;
    private final PlayoutWindow.ViewLayers viewLayers;
    private final SMPChrome smpChrome;
    /**
     * Exposed as getSystemUIControl; it is the observable side of the chrome passed in next to
     * smpChrome.
     */
    private final SMPChromeObservable systemUIControl;

    /**
     * Stores each argument as given, without checks, so any null passed in is returned unchanged
     * by the matching getter.
     */
    public PluginInitialisationContext(SMPCommandable smpCommandable,
                                       SMPObservable smpObservable,
                                       SMPUserInterface smpUserInterface,
                                       PlayoutWindow.IconTrays iconTrays,
                                       PlayoutWindow.ViewLayers viewLayers,
                                       SMPChrome smpChrome,
                                       SMPChromeObservable systemUIControl) {
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.smpUserInterface = smpUserInterface;
        this.iconTrays = iconTrays;
        this.viewLayers = viewLayers;
        this.smpChrome = smpChrome;
        this.systemUIControl = systemUIControl;
    }

    public PlayoutWindow.IconTrays getIconTrays() {
        return iconTrays;
    }

    public SMPChrome getSmpChrome() {
        return smpChrome;
    }

    public SMPCommandable getSmpCommandable() {
        return smpCommandable;
    }

    public SMPObservable getSmpObservable() {
        return smpObservable;
    }

    public SMPUserInterface getSmpUserInterface() {
        return smpUserInterface;
    }

    /**
     * Returns the chrome observable under the name systemUIControl.
     */
    public SMPChromeObservable getSystemUIControl() {
        return systemUIControl;
    }

    public PlayoutWindow.ViewLayers getViewLayers() {
        return viewLayers;
    }
}
