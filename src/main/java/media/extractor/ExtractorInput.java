/*
 * Byte input for extractors with two cursors. The read position advances on read and skip. The
 * peek position looks ahead without consuming bytes and can be rewound. The OrEnd variants return
 * false at end of input when the caller allows it, instead of throwing.
 */
package media.extractor;

import java.io.IOException;

public interface ExtractorInput {
  int read(byte[] target, int offset, int length) throws IOException, InterruptedException;

  void skip(int length) throws IOException, InterruptedException;

  void resetPeekPosition();

  long getLength();

  long getPosition();

  long getPeekPosition();

  void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

  boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

  void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

  boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

  void advancePeekPosition(int length) throws IOException, InterruptedException;
}
