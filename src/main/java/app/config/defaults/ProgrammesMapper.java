package app.config.defaults;

/**
 * Mapper handed to the programmes tab; DefaultConfig is the one in use.
 */
public interface ProgrammesMapper {
}
