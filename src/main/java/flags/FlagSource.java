package flags;

/**
 * Whether ConfigRepository rewrites the config's API URL (see ConfigRepository.getConfig).
 */
public interface FlagSource {
    boolean isEnabled();
}
