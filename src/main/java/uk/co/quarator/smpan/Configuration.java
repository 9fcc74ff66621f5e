package uk.co.quarator.smpan;

/**
 * Player-wide feature settings.
 */
public interface Configuration {
    boolean isLiveRewindEnabled();
}
