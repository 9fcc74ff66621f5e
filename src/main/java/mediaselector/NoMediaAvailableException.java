/*
 * Checked exception thrown when no media entry exists or none matches the criteria.
 */
package mediaselector;

public class NoMediaAvailableException extends Exception {
}
