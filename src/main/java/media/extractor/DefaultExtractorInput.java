/*
 * Reads, skips and peeks bytes from a data source for media extractors, and tracks the current
 * stream position. Peeked bytes are kept in a growable buffer so they can be looked at again
 * without being consumed. Read and skip calls first drain that buffer from its front and only then
 * go to the source, and each read or skip moves the peek position back to the buffer's start.
 * position counts only bytes that were read or skipped; the peek position adds the current offset
 * into the peek buffer. Every source call goes through readFromSource, which checks for thread
 * interruption and end of input.
 */
package media.extractor;

import ea.f_2;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class DefaultExtractorInput implements ExtractorInput {
    /**
     * Shared place to drop skipped bytes. Its contents are never read back, so all instances can
     * use it.
     */
    private static final byte[] SCRATCH_SPACE = new byte[4096];
    private final f_2 dataSource;
    /**
     * Stored and returned as given; no read here is checked against it.
     */
    private final long length;
    private long position;
    private byte[] peekBuffer;
    /**
     * peekBufferLength counts the bytes held from index 0, and peekBufferPosition is how far
     * peeking has got within them.
     */
    private int peekBufferLength;
    private int peekBufferPosition;

    public DefaultExtractorInput(f_2 dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.length = length;
        // The peek buffer starts at 8192 bytes and grows when needed.
        this.peekBuffer = new byte[8192];
    }

    /**
     * A -1 result, meaning end of input, leaves the position unchanged.
     */
    private void advancePosition(int bytesRead) {
        if (bytesRead != -1) {
            this.position += (long)bytesRead;
        }

    }

    /**
     * Grows the buffer to at least twice its size when the peek position plus the request would
     * not fit, keeping its contents. For example, an 8192-byte buffer at peek position 8000 asked
     * for 500 more grows to 16384 bytes.
     */
    private void ensurePeekBufferCapacity(int length) {
        int requiredLength = this.peekBufferPosition + length;
        byte[] buffer = this.peekBuffer;
        if (requiredLength > buffer.length) {
            this.peekBuffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, requiredLength));
        }

    }

    /**
     * Makes one source call as part of a transfer that may already be partly done. The first
     * bytesAlreadyRead bytes are already in target from offset, so the call writes after them,
     * asks only for the rest, and returns the new running total. The source may deliver fewer
     * bytes than asked, so callers loop until the transfer is complete.
     */
    private int readFromSource(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput) throws InterruptedException, IOException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else {
            int bytesRead = this.dataSource.a(target, bytesAlreadyRead + offset, length - bytesAlreadyRead);
            if (bytesRead == -1) {
                // End of input is returned as -1 only if nothing of this transfer has been read
                // and the caller allows it; an end partway through always throws EOFException.
                if (bytesAlreadyRead == 0 && allowEndOfInput) {
                    return -1;
                } else {
                    throw new EOFException();
                }
            } else {
                return bytesAlreadyRead + bytesRead;
            }
        }
    }

    /**
     * Copies up to length bytes from the front of the peek buffer and drops them from the buffer.
     * Returns 0 when the buffer is empty.
     */
    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        int bufferedLength = this.peekBufferLength;
        if (bufferedLength == 0) {
            return 0;
        } else {
            length = Math.min(bufferedLength, length);
            System.arraycopy(this.peekBuffer, 0, target, offset, length);
            this.discardPeekBuffer(length);
            return length;
        }
    }

    private int skipFromPeekBuffer(int length) {
        length = Math.min(this.peekBufferLength, length);
        this.discardPeekBuffer(length);
        return length;
    }

    /**
     * Moves the remaining bytes to the front of the buffer and resets the peek position, so
     * peeking starts again at the new read position.
     */
    private void discardPeekBuffer(int length) {
        int remaining = this.peekBufferLength - length;
        this.peekBufferLength = remaining;
        this.peekBufferPosition = 0;
        byte[] buffer = this.peekBuffer;
        System.arraycopy(buffer, length, buffer, 0, remaining);
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException, InterruptedException {
        // A read takes only buffered peek bytes when there are any, so it may return fewer bytes
        // than requested even if the source holds more.
        int bytesRead = this.readFromPeekBuffer(target, offset, length);
        if (bytesRead == 0) {
            // The source is used only when the buffer is empty, which is what lets a read at end
            // of input return -1.
            bytesRead = this.readFromSource(target, offset, length, 0, true);
        }

        this.advancePosition(bytesRead);
        return bytesRead;
    }

    @Override
    public boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        int bytesRead;
        // Drains the peek buffer first, then calls the source until length bytes are in target.
        // Once any byte has arrived, end of input throws EOFException even when allowEndOfInput is
        // true.
        for(bytesRead = this.readFromPeekBuffer(target, offset, length); bytesRead < length && bytesRead != -1; bytesRead = this.readFromSource(target, offset, length, bytesRead, allowEndOfInput)) {
        }

        this.advancePosition(bytesRead);
        // Returns false only when input ended before the first byte and the caller allowed that.
        return bytesRead != -1;
    }

    @Override
    public long getLength() {
        return this.length;
    }

    @Override
    public void resetPeekPosition() {
        // Only rewinds peeking; the buffered bytes stay so they can be peeked again.
        this.peekBufferPosition = 0;
    }

    @Override
    public void skip(int length) throws IOException, InterruptedException {
        // End of input throws EOFException here instead of being reported.
        this.skipFullyOrEnd(length, false);
    }

    @Override
    public boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        if (!this.ensureBuffered(length, allowEndOfInput)) {
            return false;
        } else {
            // ensureBuffered leaves the peek position just past the requested bytes, so those
            // bytes start length bytes before it.
            System.arraycopy(this.peekBuffer, this.peekBufferPosition - length, target, offset, length);
            return true;
        }
    }

    @Override
    public long getPeekPosition() {
        return this.position + (long)this.peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
        // With allowEndOfInput false, end of input throws EOFException, so the ignored result
        // could only be true.
        this.peekFullyOrEnd(target, offset, length, false);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
        // With allowEndOfInput false, end of input throws EOFException, so the ignored result
        // could only be true.
        this.readFullyOrEnd(target, offset, length, false);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException, InterruptedException {
        // End of input throws EOFException instead of returning false.
        this.ensureBuffered(length, false);
    }

    /**
     * Makes the next length bytes after the peek position available in the peek buffer and moves
     * the peek position past them. Bytes already buffered beyond the peek position are reused, and
     * only the rest is read. For example, with 10 bytes buffered and peek position 4, a request
     * for 8 reuses 6 bytes, raises the buffered length to 12 and reads 2 bytes into index 10.
     */
    public boolean ensureBuffered(int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        this.ensurePeekBufferCapacity(length);
        int bufferedLength = this.peekBufferLength;
        int peekPosition = this.peekBufferPosition;
        int bytesPeeked = Math.min(bufferedLength - peekPosition, length);
        // The buffered length is raised before the reads, so it already counts bytes that are
        // still being fetched.
        this.peekBufferLength += length - bytesPeeked;

        while(bytesPeeked < length) {
            // readFromSource writes at peekPosition plus bytesPeeked, which is the end of what is
            // already buffered.
            bytesPeeked = this.readFromSource(this.peekBuffer, peekPosition, length, bytesPeeked, allowEndOfInput);
            if (bytesPeeked == -1) {
                return false;
            }
        }

        this.peekBufferPosition += length;
        return true;
    }

    /**
     * Drops peeked bytes first, then reads the remaining bytes from the source into the shared
     * scratch space and discards them.
     */
    public boolean skipFullyOrEnd(int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        int bytesSkipped;
        byte[] scratch;
        // Skipped bytes are read into the scratch buffer from its start and then dropped.
        for(bytesSkipped = this.skipFromPeekBuffer(length); bytesSkipped < length && bytesSkipped != -1; bytesSkipped = this.readFromSource(scratch, -bytesSkipped, Math.min(length, scratch.length + bytesSkipped), bytesSkipped, allowEndOfInput)) {
            // Each pass asks for at most min(length - bytesSkipped, 4096) bytes, written from
            // index 0 of the scratch buffer through the negative offset. For example, skipping
            // 10000 unbuffered bytes asks for 4096, then 4096, then 1808.
            scratch = SCRATCH_SPACE;
        }

        this.advancePosition(bytesSkipped);
        boolean skipped;
        // Returns false only when input ended before any byte was skipped and the caller allowed
        // that.
        if (bytesSkipped != -1) {
            skipped = true;
        } else {
            skipped = false;
        }

        return skipped;
    }
}
