/*
 * Thrown by MediaSelection.getFirstCaption when the selection holds no caption entries.
 */
package mediaselector;

public class NoPlayableMediaException extends Throwable {
}
