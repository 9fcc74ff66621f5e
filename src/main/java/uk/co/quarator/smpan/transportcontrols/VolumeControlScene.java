package uk.co.quarator.smpan.transportcontrols;

/**
 * The view that shows the volume control.
 */
public interface VolumeControlScene {
}
