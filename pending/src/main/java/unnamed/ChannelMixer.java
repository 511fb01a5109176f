/*
 * Remaps or drops channels of interleaved audio made of 2-byte samples. configure checks the
 * requested channel map against the input format and makes it active, queueInput copies the
 * samples the active map names from each input frame into an output buffer, and zzc hands that
 * buffer out once. channelMap holds the requested map and pendingChannelMap the one in use, so a
 * new request takes effect only at the next configure. zze marks end of input, zzd flushes and zzg
 * resets.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzatg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class ChannelMixer implements AudioBufferProcessor {
    /**
     * -1 after zzg until configure records a format.
     */
    public int inputChannelCount;
    public int inputSampleRate;
    public int[] channelMap;
    /**
     * True when the active map alters the data: its length differs from the input channel count or
     * some entry is not its own index; reported by zzi.
     */
    public boolean channelMapChanged;
    public int[] pendingChannelMap;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public boolean ended;

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int startPosition = inputBuffer.position();
        int endPosition = inputBuffer.limit();
        // Frames equal input bytes divided by 2 × input channels, and each frame yields 2 bytes
        // per mapped channel; e.g. 400 bytes of stereo with map {1} gives 100 frames and 200
        // output bytes.
        int bytesPerOutputFrame = 2 * pendingChannelMap.length;
        int outputSize = bytesPerOutputFrame * ((endPosition - startPosition) / (inputChannelCount + inputChannelCount));
        // The buffer is reused when large enough and reallocated as a direct native-order buffer
        // only when too small.
        if (buffer.capacity() < outputSize) {
            buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        int currentByte = startPosition;
        while (currentByte < endPosition) {
            // Each mapped index reads the sample at byte offset 2 × index within the current
            // frame, so a map can reorder, drop or repeat channels.
            for (int index : pendingChannelMap) {
                ByteBuffer target = this.buffer;
                target.putShort(inputBuffer.getShort(index + index + currentByte));
            }
            currentByte += 2 * inputChannelCount;
        }
        // All input is consumed; flip makes the written samples readable through outputBuffer.
        inputBuffer.position(endPosition);
        buffer.flip();
        outputBuffer = buffer;
    }

    @Override
    public final boolean configure(int sampleRate, int channelCount, int encoding) throws zzatg {
        // The requested map is compared with the active one before replacing it, so a change is
        // reported even when the new map is null.
        boolean changed = !Arrays.equals(channelMap, pendingChannelMap);
        int[] newMap = channelMap;
        pendingChannelMap = newMap;

        // A null map turns remapping off without checking the encoding.
        if (newMap == null) {
            channelMapChanged = false;
            return changed;
        }
        // Only encoding 2 is accepted, matching the 2-byte shorts queueInput copies.
        if (encoding != 2) {
            throw new zzatg(sampleRate, channelCount, encoding);
        }
        // Nothing changes when map, sample rate and channel count all match the last
        // configuration.
        if (!changed && inputSampleRate == sampleRate && inputChannelCount == channelCount) {
            return false;
        }
        inputSampleRate = sampleRate;
        inputChannelCount = channelCount;
        channelMapChanged = channelCount != newMap.length;
        int channel = 0;
        while (true) {
            int[] map = pendingChannelMap;
            if (channel >= map.length) {
                return true;
            }
            int channelIndex = map[channel];
            // Every index must name an existing input channel; e.g. map {2} with 2 input channels
            // throws, while {0, 1} with 2 channels leaves channelMapChanged false.
            if (channelIndex >= channelCount) {
                throw new zzatg(sampleRate, channelCount, 2);
            }
            channelMapChanged = (channelIndex != channel) | channelMapChanged;
            channel++;
        }
    }

    @Override
    public final int zza() {
        int[] map = pendingChannelMap;
        return map == null ? inputChannelCount : map.length;
    }

    @Override
    public final ByteBuffer zzc() {
        ByteBuffer byteBuffer = outputBuffer;
        // Output is handed out once; later calls return EMPTY_BUFFER until queueInput fills it
        // again.
        outputBuffer = AudioBufferProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final void zzd() {
        outputBuffer = AudioBufferProcessor.EMPTY_BUFFER;
        ended = false;
    }

    @Override
    public final void zze() {
        ended = true;
    }

    @Override
    public final void zzg() {
        zzd();
        // Also drops the buffer and the active map and marks the format unknown; channelMap is
        // kept, so the next configure reports a change if a map is still requested.
        buffer = AudioBufferProcessor.EMPTY_BUFFER;
        inputChannelCount = -1;
        inputSampleRate = -1;
        pendingChannelMap = null;
        channelMapChanged = false;
    }

    @Override
    public final boolean zzi() {
        return channelMapChanged;
    }

    @Override
    public final boolean zzj() {
        // Finished only after end of input is signalled and the last output has been taken through
        // zzc.
        return ended && outputBuffer == AudioBufferProcessor.EMPTY_BUFFER;
    }
}
