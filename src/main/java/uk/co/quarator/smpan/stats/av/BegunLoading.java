package uk.co.quarator.smpan.stats.av;

/**
 * Posted when the player begins loading content.
 */
public final class BegunLoading {
}
