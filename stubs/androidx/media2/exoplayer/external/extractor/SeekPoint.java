// Stand-in for androidx.media2's repackaged ExoPlayer SeekPoint.
package androidx.media2.exoplayer.external.extractor;

/**
 * Unlike ExoPlayer's SeekPoint, equals compares identity here.
 */
public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
