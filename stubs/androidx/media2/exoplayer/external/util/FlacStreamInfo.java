// Stand-in for androidx.media2's repackaged ExoPlayer FlacStreamInfo: the fields of a FLAC STREAMINFO block.
package androidx.media2.exoplayer.external.util;

public final class FlacStreamInfo {
    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;
    public final long totalSamples;

    private final byte[] data;
    private int bitPosition;

    /** Parses the STREAMINFO block that starts at offset in data. */
    public FlacStreamInfo(byte[] data, int offset) {
        this.data = data;
        this.bitPosition = offset * 8;
        minBlockSize = (int) readBits(16);
        maxBlockSize = (int) readBits(16);
        minFrameSize = (int) readBits(24);
        maxFrameSize = (int) readBits(24);
        sampleRate = (int) readBits(20);
        channels = (int) readBits(3) + 1;
        bitsPerSample = (int) readBits(5) + 1;
        totalSamples = readBits(36);
    }

    public int getMaxFrameSize() {
        return maxFrameSize;
    }

    public long durationUs() {
        // When totalSamples is 0 this gives 0, whereas ExoPlayer's durationUs gives C.TIME_UNSET
        // for an unknown length.
        return (totalSamples * 1000000L) / sampleRate;
    }

    private long readBits(int count) {
        long value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }
}
