// Stand-in for androidx.media2's repackaged ExoPlayer SeekMap and its SeekPoints.
package androidx.media2.exoplayer.external.extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    /**
     * This class defines no equals or hashCode, unlike the library's SeekPoints.
     */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
