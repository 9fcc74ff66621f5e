package programmes;

/**
 * Programmes source handed to the programmes tab; that tab's pages load their own data.
 */
public interface ProgrammesRepository {
}
