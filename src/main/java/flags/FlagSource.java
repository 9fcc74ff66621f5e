package flags;

/**
 * Whether the API URL switch is on (ConfigRepository then picks the default or the override URL).
 */
public interface FlagSource {

    boolean isEnabled();
}
