package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.avp_droid.R;

/**
 * What the user can do from the playback notification, with the icon of its button.
 */
public enum NotificationEvent {
    PLAY(R.drawable.smp_ic_play),
    PAUSE(R.drawable.smp_ic_pause),
    CANCEL(R.drawable.smp_ic_stop);

    public final int iconId;

    NotificationEvent(int iconId) {
        this.iconId = iconId;
    }
}
