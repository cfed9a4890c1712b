// Stand-in for androidx.media2's repackaged ExoPlayer OggSeeker.
package androidx.media2.exoplayer.external.extractor.ogg;

import androidx.media2.exoplayer.external.extractor.ExtractorInput;
import androidx.media2.exoplayer.external.extractor.SeekMap;

import java.io.IOException;

public interface OggSeeker {
    long read(ExtractorInput input) throws IOException, InterruptedException;

    long startSeek(long timeUs);

    SeekMap createSeekMap();
}
