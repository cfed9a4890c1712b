// Stand-in for androidx.media2's repackaged ExoPlayer StreamReader: splits an Ogg stream into packets, hands the
// header packets to readHeaders until it returns false, then counts each payload packet's granules.
package androidx.media2.exoplayer.external.extractor.ogg;

import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.extractor.ExtractorInput;
import androidx.media2.exoplayer.external.util.ParsableByteArray;

import java.io.IOException;
import java.util.Arrays;

/**
 * ExoPlayer's StreamReader reads with a PositionHolder, hands seeks to setupData.oggSeeker and
 * writes each payload packet to a track output. This one only splits packets and adds up granules,
 * so nothing here calls the OggSeeker or outputs samples.
 */
public abstract class StreamReader {
    public static final int RESULT_CONTINUE = 0;
    public static final int RESULT_END_OF_INPUT = -1;

    public static class SetupData {
        public Format format;
        public OggSeeker oggSeeker;
    }

    public SetupData setupData = new SetupData();
    public long sampleRate;
    public long currentGranule;
    private boolean headersRead;
    private long payloadStartPosition;
    private final ParsableByteArray packet = new ParsableByteArray(new byte[255]);
    private final byte[] pageHeader = new byte[27];
    private final byte[] segmentTable = new byte[255];
    private int segmentCount;
    private int segmentIndex;

    protected abstract boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData)
            throws IOException, InterruptedException;

    protected abstract long preparePayload(ParsableByteArray packet);

    protected void reset(boolean headerData) {
        if (headerData) {
            setupData = new SetupData();
            headersRead = false;
            payloadStartPosition = 0;
        }
        currentGranule = 0;
    }

    /** Reads one packet (all header packets at the start); returns RESULT_END_OF_INPUT at the end. */
    public final int read(ExtractorInput input) throws IOException, InterruptedException {
        if (!readPacket(input)) {
            return RESULT_END_OF_INPUT;
        }
        if (!headersRead) {
            while (readHeaders(packet, payloadStartPosition, setupData)) {
                payloadStartPosition = input.getPosition();
                if (!readPacket(input)) {
                    return RESULT_END_OF_INPUT;
                }
            }
            headersRead = true;
            sampleRate = setupData.format.sampleRate;
            // The packet that ended the headers is the first payload packet.
            packet.setPosition(0);
        }
        long granules = preparePayload(packet);
        if (granules > 0) {
            currentGranule += granules;
        }
        return RESULT_CONTINUE;
    }

    protected long convertGranuleToTime(long granule) {
        return (granule * 1000000L) / sampleRate;
    }

    protected long convertTimeToGranule(long timeUs) {
        return (sampleRate * timeUs) / 1000000L;
    }

    private boolean readPacket(ExtractorInput input) throws IOException, InterruptedException {
        byte[] data = packet.data;
        int length = 0;
        while (true) {
            if (segmentIndex == segmentCount) {
                if (!input.readFully(pageHeader, 0, 27, length == 0)) {
                    return false;
                }
                // Only the capture pattern is checked. ExoPlayer's page header parser also rejects
                // a stream structure version other than zero, which passes here.
                if (pageHeader[0] != 'O' || pageHeader[1] != 'g' || pageHeader[2] != 'g' || pageHeader[3] != 'S') {
                    throw new IOException("Not an Ogg page");
                }
                segmentCount = pageHeader[26] & 0xFF;
                segmentIndex = 0;
                input.readFully(segmentTable, 0, segmentCount, false);
                continue;
            }
            int size = segmentTable[segmentIndex++] & 0xFF;
            if (length + size > data.length) {
                data = Arrays.copyOf(data, Math.max(data.length * 2, length + size));
            }
            input.readFully(data, length, size, false);
            length += size;
            if (size < 255) {
                packet.reset(data, length);
                return true;
            }
        }
    }
}
