package fallback;

/**
 * Presenter type of the audio screen's graph; the implementations (NoopMarkup, ContextualMarkup)
 * add no members, and callers only hand it on.
 */
public interface Markup {
}
