package location;

/**
 * Stored choice between the default API URL (true) and the override URL.
 */
public interface LocationProvider {

    Boolean getCacheFlag();
}
