/*
 * Feeds uncompressed audio frames from an input to a track output in chunks of about a tenth of a
 * second, stamping each chunk with a time derived from the frames already written. The constructor
 * checks the header and builds the track format, init publishes a seek map and that format,
 * sampleData is called repeatedly to move bytes, and reset restarts timing. pendingOutputBytes and
 * outputFrameCount carry state from one sampleData call to the next.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbu;

import java.io.EOFException;

public final class AudioBlockWriter implements BlockOutputWriter {
   public final OutputSink output;
   public final TrackSink trackOutput;
   public final AudioHeader header;
   /**
    * Bytes per emitted sample: one tenth of a second of audio, but never less than one frame.
    */
   public final int targetSampleSizeBytes;
   public final TrackFormat format;
   public long startTimeUs;
   public int pendingOutputBytes;
   public long outputFrameCount;

   public AudioBlockWriter(OutputSink output, TrackSink trackOutput, AudioHeader header, String mimeType, int pcmEncoding) throws zzbu {
      this.output = output;
      this.trackOutput = trackOutput;
      this.header = header;
      int bitsPerSample = header.bitsPerSample;
      int numChannels = header.numChannels;
      int bytesPerFrame = bitsPerSample * numChannels / 8;
      int blockSize = header.blockSize;
      // A block must hold exactly one frame; 16-bit stereo gives 16 * 2 / 8 = 4 bytes, so any
      // other block size is rejected.
      if (blockSize != bytesPerFrame) {
         throw zzbu.a("Expected block size: " + bytesPerFrame + "; got: " + blockSize, null);
      } else {
         int bytesPerSecond = header.sampleRate * bytesPerFrame;
         int bitrate = bytesPerSecond * 8;
         int tenthOfSecond = bytesPerSecond / 10;
         // Example at 44100 Hz with 4-byte frames: 176400 bytes per second, a bitrate of 1411200,
         // and a target of 17640 bytes.
         int sampleSize = Math.max(bytesPerFrame, tenthOfSecond);
         this.targetSampleSizeBytes = sampleSize;
         FormatBuilder builder = new FormatBuilder();
         builder.sampleMimeType = mimeType;
         builder.averageBitrate = bitrate;
         builder.peakBitrate = bitrate;
         builder.maxInputSize = sampleSize;
         builder.channelCount = numChannels;
         builder.sampleRate = header.sampleRate;
         builder.pcmEncoding = pcmEncoding;
         this.format = new TrackFormat(builder);
      }
   }

   @Override
   public final boolean sampleData(MediaInput input, long bytesLeft) throws EOFException {
      // Fills up to the target; a read result of -1 means the input ended, which also ends the
      // loop and makes the method report completion.
      while (bytesLeft > 0L && this.pendingOutputBytes < this.targetSampleSizeBytes) {
         int bytesToRead = (int)Math.min(this.targetSampleSizeBytes - this.pendingOutputBytes, bytesLeft);
         int bytesAppended = this.trackOutput.sampleData(input, bytesToRead, true);
         if (bytesAppended == -1) {
            bytesLeft = 0L;
         } else {
            this.pendingOutputBytes += bytesAppended;
            bytesLeft -= bytesAppended;
         }
      }

      int pendingBytes = this.pendingOutputBytes;
      int blockSize = this.header.blockSize;
      int pendingFrames = pendingBytes / blockSize;
      if (pendingFrames > 0) {
         long startTimeUs = this.startTimeUs;
         long frameCount = this.outputFrameCount;
         int sampleRate = this.header.sampleRate;
         long elapsedUs = TimeUtil.scaleLargeValue(frameCount, 1000000L, sampleRate);
         int size = pendingFrames * blockSize;
         // Only whole frames are emitted: with 17642 pending bytes and 4-byte frames, 17640 go out
         // and the 2 left over stay pending for the next call.
         int offset = this.pendingOutputBytes - size;
         this.trackOutput.sampleMetadata(startTimeUs + elapsedUs, 1, size, offset, null);
         this.outputFrameCount += pendingFrames;
         this.pendingOutputBytes = offset;
      }

      return bytesLeft <= 0L;
   }

   @Override
   public final void init(int dataStartPosition, long dataEndPosition) {
      BlockSeekMap seekMap = new BlockSeekMap(this.header, 1, dataStartPosition, dataEndPosition);
      this.output.seekMap(seekMap);
      this.trackOutput.format(this.format);
   }

   @Override
   public final void reset(long timeUs) {
      this.startTimeUs = timeUs;
      this.pendingOutputBytes = 0;
      this.outputFrameCount = 0L;
   }
}
