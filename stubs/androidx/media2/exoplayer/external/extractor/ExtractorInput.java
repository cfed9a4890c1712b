// Stand-in for androidx.media2's repackaged ExoPlayer ExtractorInput: the reads StreamReader makes.
package androidx.media2.exoplayer.external.extractor;

import java.io.IOException;

public interface ExtractorInput {
    /** Reads length bytes; returns false if the input ended before the first byte and allowEndOfInput is set. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    long getPosition();
}
