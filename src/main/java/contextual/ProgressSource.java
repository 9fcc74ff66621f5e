package contextual;

/**
 * Progress source handed to the my-learning view model; no member of it is called.
 */
public interface ProgressSource {
}
