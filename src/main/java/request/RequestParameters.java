package request;

/**
 * Default parameters a selector config adds to its requests; the configs in use add none.
 */
public class RequestParameters {
}
