/*
 * Implements Markup with an empty body and adds no members of its own.
 */
package fallback;

public class NoopMarkup implements Markup {}
