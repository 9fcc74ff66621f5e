/*
 * Implements MediaRepository without declaring any members of its own.
 */
package app.stub;

public class NoOpRepository implements MediaRepository {}
