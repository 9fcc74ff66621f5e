package uk.co.quarator.smpan.stats.av;

/**
 * Posted when other content is loaded while something is playing.
 */
public final class LoadingAnotherPieceOfContent {
}
