package uk.co.quarator.smpan;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a WAV file (1000 samples a second, 8-bit mono) of a given length for the player tests. */
public final class TestWav {
    private TestWav() {
    }

    /** The path of a new WAV file that lasts durationMs. */
    public static String write(int durationMs) throws IOException {
        File file = File.createTempFile("test", ".wav");
        file.deleteOnExit();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + durationMs));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(1000));
            out.writeInt(Integer.reverseBytes(1000));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 8));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(durationMs));
            out.write(new byte[durationMs]);
        }
        return file.getPath();
    }
}
