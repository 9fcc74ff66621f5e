package fallback;

/**
 * Collaborator type the audio view model holds; no member of it is called.
 */
public interface AnalyticsReporter {
}
