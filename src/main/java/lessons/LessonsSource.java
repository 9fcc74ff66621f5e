package lessons;

/**
 * Lessons source handed to the my-learning tab; that tab's pages load their own data.
 */
public interface LessonsSource {
}
