/*
 * Contract for a component that checks media input, reads it into an output, and can be reset and
 * released.
 */
package media.extractor;

import java.io.IOException;

public interface Extractor {

  void init(ExtractorOutput output);

  boolean sniff(ExtractorInput input) throws IOException, InterruptedException;

  int read(ExtractorInput input, PositionHolder seekPosition)
      throws IOException, InterruptedException;

  void reset();

  void release();

}
