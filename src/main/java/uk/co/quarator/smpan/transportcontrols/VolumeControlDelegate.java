package uk.co.quarator.smpan.transportcontrols;

import sh.EventBus;

/**
 * Announces on the bus that the volume control was invoked.
 */
public final class VolumeControlDelegate {
    public static final class VolumeInvoked {
    }

    private final EventBus eventBus;

    public VolumeControlDelegate(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void volumeInvoked() {
        eventBus.post(new VolumeInvoked());
    }
}
