package app.stub;

/**
 * Media source handed to the programmes tab; NoOpRepository is the one in use.
 */
public interface MediaRepository {
}
