// Stand-in for androidx.media2's repackaged ExoPlayer Format: only the audio sample format that FlacReader builds.
package androidx.media2.exoplayer.external;

import java.util.Collections;
import java.util.List;

public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    public final int selectionFlags;
    public final String language;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize, int channelCount,
                   int sampleRate, List<byte[]> initializationData, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData == null ? Collections.<byte[]>emptyList() : initializationData;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    // drmInitData is ExoPlayer's DrmInitData; FlacReader passes none.
    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
                                                 int maxInputSize, int channelCount, int sampleRate,
                                                 List<byte[]> initializationData, Object drmInitData,
                                                 int selectionFlags, String language) {
        // The drmInitData argument is dropped here. The library's Format keeps it in a drmInitData
        // field and holds more fields than this class.
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate,
                initializationData, selectionFlags, language);
    }
}
