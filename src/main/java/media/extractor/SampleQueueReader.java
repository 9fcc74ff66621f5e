/*
 * Acts as a track output that fills a SampleQueue, and reads samples back out of it. Extractor
 * calls append data and then commit each sample through sampleMetadata; the reading side checks
 * for, reads, seeks or discards samples. After creation, reset or discardUntil, reading waits for
 * a sample whose f() check passes and skips those before it. A successful read clears that wait.
 */
package media.extractor;

import ea.b_2;
import ea.f_2;
import fa.q_2;
import n9.r_2;
import n9.u_2;

import java.io.IOException;

/**
 * Writes samples into a {@link SampleQueue} and reads them back out.
 */
public class SampleQueueReader implements TrackOutput {

  private final SampleQueue sampleQueue;
  /**
   * Scratch holder reused for every peek, so it only describes the most recently peeked sample.
   */
  private final u_2 sampleHolder;

  /**
   * Volatile, so a value written by one thread is seen by other threads calling hasFormat or
   * getFormat.
   */
  private volatile r_2 format;
  /**
   * True until a sample is read. While it is set, queued samples that fail f() are skipped.
   */
  private boolean needKeyframe;
  private long lastReadTimeUs;
  /**
   * Long.MIN_VALUE means no end bound applies.
   */
  private long endTimeUs;
  /**
   * Stays Long.MIN_VALUE until a sample is committed.
   */
  private volatile long largestQueuedTimestampUs;

  public SampleQueueReader(b_2 dataSourceProvider) {
    sampleQueue = new SampleQueue(dataSourceProvider);
    sampleHolder = new u_2(0);

    needKeyframe = true;
    lastReadTimeUs = Long.MIN_VALUE;
    endTimeUs = Long.MIN_VALUE;
    largestQueuedTimestampUs = Long.MIN_VALUE;
  }

  public void reset() {
    sampleQueue.reset();
    needKeyframe = true;
    lastReadTimeUs = Long.MIN_VALUE;
    endTimeUs = Long.MIN_VALUE;
    largestQueuedTimestampUs = Long.MIN_VALUE;
  }

  /**
   * Skips queued samples whose timestamp is before {@code timeUs}.
   *
   * @param timeUs The time, in microseconds.
   */
  public void discardUntil(long timeUs) {
    // Stops at the first queued sample whose e value is at least timeUs, or when the queue is
    // empty. For example, with e values 0, 40 and 80 and timeUs 50, two samples are skipped. Any
    // skip makes the next read wait for a sample that passes f().
    while (sampleQueue.peekSample(sampleHolder) && sampleHolder.e < timeUs) {
      sampleQueue.skip();
      needKeyframe = true;
    }
    lastReadTimeUs = Long.MIN_VALUE;
  }

  public void discardFrom(int sampleIndex) {
    sampleQueue.discardUpstreamFrom(sampleIndex);
    // After samples from sampleIndex onward are dropped, the value is taken from the sample now at
    // the read head, or set to Long.MIN_VALUE when none is left.
    largestQueuedTimestampUs =
        sampleQueue.peekSample(sampleHolder) ? sampleHolder.e : Long.MIN_VALUE;
  }

  public int getWriteIndex() {
    return sampleQueue.getWriteIndex();
  }

  public boolean seekTo(long timeUs) {
    return sampleQueue.seekTo(timeUs);
  }

  public int appendFromSource(f_2 dataSource, int length, boolean mayBlock)
      throws IOException {
    return sampleQueue.appendFromSource(dataSource, length, mayBlock);
  }

  public boolean hasFormat() {
    return format != null;
  }

  public r_2 getFormat() {
    return format;
  }

  public boolean isEmpty() {
    // Can skip queued samples as a side effect, because it goes through hasReadableSample.
    return !hasReadableSample();
  }

  public long getLargestQueuedTimestampUs() {
    return largestQueuedTimestampUs;
  }

  public int getReadIndex() {
    return sampleQueue.getReadIndex();
  }

  public boolean readSampleInto(u_2 holder) {
    // Returns false without touching holder when nothing is readable; otherwise it copies the next
    // sample into holder.
    if (!hasReadableSample()) {
      return false;
    }

    sampleQueue.readSample(holder);
    needKeyframe = false;
    lastReadTimeUs = holder.e;
    return true;
  }

  private boolean hasReadableSample() {
    // Skip samples up to the next keyframe if one is needed.
    boolean sampleQueueHasSample = sampleQueue.peekSample(sampleHolder);
    if (needKeyframe) {
      while (sampleQueueHasSample && !sampleHolder.f()) {
        sampleQueue.skip();
        // Each skip is followed by a new peek, so sampleHolder always describes the current head
        // of the queue.
        sampleQueueHasSample = sampleQueue.peekSample(sampleHolder);
      }
    }
    if (!sampleQueueHasSample) {
      // No sample available.
      return false;
    }

    // Samples at or after the end time are not readable.
    long endTimeUs = this.endTimeUs;
    // With endTimeUs 1000, a head sample with e 999 is readable but one with e 1000 is not.
    return endTimeUs == Long.MIN_VALUE || sampleHolder.e < endTimeUs;
  }

  // TrackOutput implementation.

  @Override
  public void setFormat(r_2 format) {
    this.format = format;
  }

  @Override
  public void appendData(q_2 buffer, int size) {
    sampleQueue.append(buffer, size);
  }

  @Override
  public int readData(ExtractorInput input, int length, boolean allowEndOfStream)
      throws IOException, InterruptedException {
    return sampleQueue.appendFromInput(input, length, allowEndOfStream);
  }

  @Override
  public void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey) {
    // Math.max keeps the largest time even if a smaller one is committed later.
    largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, timeUs);
    // The sample's start is counted back from the total bytes written. With 1000 bytes written,
    // size 200 and offset 0, the sample starts at 800. A nonzero offset means that many bytes were
    // written after the sample's end.
    sampleQueue.commitSample(timeUs, flags,
        sampleQueue.getTotalBytesWritten() - size - offset, size, encryptionKey);
  }

}
