package unnamed;

import androidx.media2.exoplayer.external.Format;
import androidx.media2.exoplayer.external.extractor.ExtractorInput;
import androidx.media2.exoplayer.external.extractor.SeekMap;
import androidx.media2.exoplayer.external.extractor.SeekPoint;
import androidx.media2.exoplayer.external.extractor.ogg.OggSeeker;
import androidx.media2.exoplayer.external.extractor.ogg.StreamReader;
import androidx.media2.exoplayer.external.util.FlacStreamInfo;
import androidx.media2.exoplayer.external.util.ParsableByteArray;
import androidx.media2.exoplayer.external.util.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Extracts samples and seek points from FLAC streams.
 */
public final class FlacReader extends StreamReader {

  public FlacStreamInfo streamInfo;
  public FlacSeeker flacSeeker;

  @Override
  public boolean readHeaders(ParsableByteArray data, long position, SetupData result)
      throws IOException, InterruptedException {
    byte[] dataArray = data.data;
    if (streamInfo == null) {
      streamInfo = new FlacStreamInfo(dataArray, 17);
      // The copy starts after the 9-byte packet prefix, so byte 4 is the first metadata block
      // header. 0x80 flags it as the last block, of type 0 (STREAMINFO).
      byte[] metadata = Arrays.copyOfRange(dataArray, 9, data.limit());
      metadata[4] = (byte) 0x80;
      List<byte[]> initializationData = Collections.singletonList(metadata);
      result.format = Format.createAudioSampleFormat(null,
          "audio/flac", null, Format.NO_VALUE, streamInfo.getMaxFrameSize(),
          streamInfo.channels, streamInfo.sampleRate, initializationData, null, 0, null);
    } else {
      int frameStart = 0;
      // Type 3 is a SEEKTABLE block. The first frame-sync packet ends header reading, and a seek
      // map is published only if a seek table came before it.
      if ((dataArray[frameStart] & 0x7F) == 3) {
        flacSeeker = new FlacSeeker();
        flacSeeker.parseSeekTable(data);
      } else if (isFrameSync(dataArray)) {
        if (flacSeeker != null) {
          flacSeeker.setFirstFramePosition(position);
          result.oggSeeker = flacSeeker;
        }
        return false;
      }
    }
    return true;
  }

  @Override
  public long preparePayload(ParsableByteArray data) {
    if (!isFrameSync(data.data)) {
      return -1;
    }
    return readBlockSize(data);
  }

  @Override
  public void reset(boolean headerRead) {
    super.reset(headerRead);
    // A fresh header read drops the parsed stream info and seek table.
    if (headerRead) {
      streamInfo = null;
      flacSeeker = null;
    }
  }

  /** Returns whether {@code data} continues with a FLAC header at its current position. */
  public static boolean isFlacHeader(ParsableByteArray data) {
    // Needs 5 bytes: 0x7F followed by the ASCII bytes FLAC. The reads advance the position.
    return data.bytesLeft() >= 5
        && data.readUnsignedByte() == 0x7F
        && data.readUnsignedInt() == 0x464C4143;
  }

  /** Returns whether {@code data} starts with a FLAC frame sync code. */
  public static boolean isFrameSync(byte[] data) {
    // Checks only the first byte, so data must be non-empty.
    return data[0] == (byte) 0xFF;
  }

  /**
   * Reads block size from block header.
   *
   * @param data The current data source.
   * @return The block size in number of samples, or {@code -1} if the block size is invalid.
   */
  public final int readBlockSize(ParsableByteArray data) {
    // High nibble of header byte 2. For example, 1 gives 192, 3 gives 576 << 1 = 1152, and 15
    // gives 256 << 7 = 32768.
    int encodedBlockSize = (data.data[2] & 0xFF) >> 4;
    switch (encodedBlockSize) {
      case 0:
        return -1;
      case 1:
        return 192;
      case 2:
        // Fall through.
      case 3:
        // Fall through.
      case 4:
        // Fall through.
      case 5:
        return 576 << (encodedBlockSize - 2);
      case 6:
        // Fall through.
      case 7:
        // For 6 and 7 the size minus one follows the coded number as 8 or 16 bits; a stored 4095
        // gives 4096. The position is reset for later readers.
        data.skipBytes(4);
        data.readUtf8EncodedLong();
        int frameNumber =
            encodedBlockSize == 6 ? data.readUnsignedByte() : data.readUnsignedShort();
        data.setPosition(0);
        return frameNumber + 1;
      case 8:
        // Fall through.
      case 9:
        // Fall through.
      case 10:
        // Fall through.
      case 11:
        // Fall through.
      case 12:
        // Fall through.
      case 13:
        // Fall through.
      case 14:
        // Fall through.
      case 15:
        return 256 << (encodedBlockSize - 8);
      default:
        return -1;
    }
  }

  /** {@link SeekMap} and {@link OggSeeker} implementation for FLAC streams. */
  public class FlacSeeker implements OggSeeker, SeekMap {

    public long firstFramePosition;

    public long[] seekPointSamples;
    public long[] seekPointOffsets;

    public long pendingSeekSample;

    /**
     * -1 means unset.
     */
    FlacSeeker() {
      firstFramePosition = -1;
      pendingSeekSample = -1;
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      long targetSample = FlacReader.this.convertTimeToGranule(timeUs);
      int index = Util.binarySearchFloor(seekPointSamples, targetSample, true, true);
      long seekTimeUs = FlacReader.this.convertGranuleToTime(seekPointSamples[index]);
      long seekPosition = firstFramePosition + seekPointOffsets[index];
      SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
      // When the found point lies before timeUs and a later point exists, both points are returned
      // so the caller can choose between them.
      if (seekTimeUs >= timeUs || index == seekPointSamples.length - 1) {
        return new SeekMap.SeekPoints(seekPoint);
      } else {
        long secondSeekPointTimeUs = FlacReader.this.convertGranuleToTime(seekPointSamples[index + 1]);
        long secondSeekPointPosition = firstFramePosition + seekPointOffsets[index + 1];
        SeekPoint secondSeekPoint = new SeekPoint(secondSeekPointTimeUs,
            secondSeekPointPosition);
        return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
      }
    }

    @Override
    public long getDurationUs() {
      return FlacReader.this.streamInfo.durationUs();
    }

    @Override
    public long startSeek(long timeUs) {
      long targetSample = FlacReader.this.convertTimeToGranule(timeUs);
      int index = Util.binarySearchFloor(seekPointSamples, targetSample, true, true);
      pendingSeekSample = seekPointSamples[index];
      return targetSample;
    }

    @Override
    public long read(ExtractorInput input) throws IOException, InterruptedException {
      if (pendingSeekSample >= 0) {
        // The sample is encoded as -(sample) - 2, so it never collides with -1 for nothing
        // pending. Sample 4096 gives -4098. It is reported only once.
        long ret = -pendingSeekSample - 2;
        pendingSeekSample = -1;
        return ret;
      }
      return -1;
    }

    @Override
    public SeekMap createSeekMap() {
        return this;
    }

    /** Sets the position of the first frame, in bytes. */
    public void setFirstFramePosition(long firstFramePosition) {
      this.firstFramePosition = firstFramePosition;
    }

    /**
     * Parses the seek table from the given source and initializes
     * {@link #seekPointSamples} and {@link #seekPointOffsets}.
     *
     * @param data The source to read seek table from.
     */
    public void parseSeekTable(ParsableByteArray data) {
      // Skipping metadata block header.
      data.skipBytes(1);

      // Each entry is 18 bytes: 8 for the sample, 8 for the offset and 2 skipped. A length of 180
      // gives 10 points, and trailing bytes are ignored. Offsets are relative to
      // firstFramePosition.
      int seekTableBlockLength = data.readUnsignedInt24();
      // Each seek table entry block is 18 bytes.
      int seekPointCount = seekTableBlockLength / 18;
      seekPointSamples = new long[seekPointCount];
      seekPointOffsets = new long[seekPointCount];
      for (int i = 0; i < seekPointCount; i++) {
        seekPointSamples[i] = data.readLong();
        seekPointOffsets[i] = data.readLong();
        data.skipBytes(2); // duration of samples for this seek point, parsing skipped.
      }
    }

  }

}
