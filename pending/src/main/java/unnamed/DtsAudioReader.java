/*
 * Splits a byte stream into DTS audio frames and hands each one to a SampleSink along with its
 * format, size and timing. consume is a state machine over state: 0 scans for a sync word, 1
 * collects an 18-byte header into headerBuffer, and 2 copies the rest of the frame, with bytesRead
 * counting progress within the current step. The first header also yields the TrackFormat, once
 * byte order and 14-bit packing are normalized into a plain bit stream. createTracks must run
 * before consume, which needs trackOutput, and seek returns to sync scanning but keeps the format.
 */
package unnamed;

import java.util.Arrays;

public final class DtsAudioReader implements StreamPayloadReader {
    public final PacketBuffer headerBuffer;
    public String formatId;
    public final String language;
    public long timeUs;
    public SampleSink trackOutput;
    public TrackFormat format;
    public int state;
    public int bytesRead;
    public long sampleDurationUs;
    public int syncWord;
    public int frameSize;

    public DtsAudioReader(String str) {
        this.language = str;
        PacketBuffer buffer = new PacketBuffer(new byte[18], 7, (byte) 0);
        this.headerBuffer = buffer;
        this.state = 0;
        // Marks an unknown timestamp; while it holds, frames are still written but get no sample
        // metadata.
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(PacketBuffer data) {
        AwaitHelper.checkNotNull(this.trackOutput);
        while (data.bytesLeft() > 0) {
            int state = this.state;
            PacketBuffer headerBuffer = this.headerBuffer;
            if (state != 0) {
                if (state != 1) {
                    // State 2 copies at most the bytes the frame still lacks; frameSize includes
                    // the 18 header bytes already sent, so bytesRead starts at 18 here.
                    int min = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                    this.trackOutput.sampleData(min, data);
                    int read = this.bytesRead += min;
                    int frameSize = this.frameSize;
                    if (read == frameSize) {
                        long timeUs = this.timeUs;
                        if (timeUs != -9223372036854775807L) {
                            // Each finished frame is stamped at timeUs and the clock advances by
                            // one frame's duration; e.g. frames of 10666 us starting at 0 are
                            // stamped 0, 10666 and 21332.
                            this.trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
                            this.timeUs += this.sampleDurationUs;
                        }
                        // Returns to sync scanning after every frame, so each frame has to begin
                        // with its own sync word.
                        this.state = 0;
                    }
                    continue;
                }
                byte[] target = headerBuffer.data;
                // State 1: header bytes can arrive across several consume calls, and reading
                // resumes at bytesRead, which is 4 once the sync word has been stored.
                int min = Math.min(data.bytesLeft(), 18 - this.bytesRead);
                data.readBytes(target, this.bytesRead, min);
                if ((this.bytesRead += min) == 18) {
                    byte[] header = headerBuffer.data;
                    // The format is built only from the first header after creation; later frames
                    // reuse it, including its sample rate when durations are computed.
                    if (this.format == null) {
                        String formatId = this.formatId;
                        BitReader reader;
                        if (header[0] == 127) {
                            reader = new BitReader(header, header.length);
                        } else {
                            // Works on a copy, so headerBuffer keeps the raw bytes that are
                            // written to the sink unchanged below.
                            byte[] bytes = Arrays.copyOf(header, header.length);
                            byte first = bytes[0];
                            if (first == -2 || first == -1) {
                                // little-endian header: swap every byte pair
                                for (int i = 0; i < bytes.length - 1; i += 2) {
                                    byte swapped = bytes[i];
                                    int next = i + 1;
                                    bytes[i] = bytes[next];
                                    bytes[next] = swapped;
                                }
                            }
                            int length;
                            reader = new BitReader(bytes, length = bytes.length);
                            if (bytes[0] == 31) {
                                // 14-bit words: pack them into a contiguous bit stream
                                BitReader source = new BitReader(bytes, length);
                                while ((source.byteLimit - source.byteOffset) * 8 - source.bitOffset >= 16) {
                                    // Skips the top 2 bits of each 16-bit word, leaving its 14
                                    // payload bits to read.
                                    source.advancePosition(2);
                                    int word = source.readBitsAligned(14) & 0x3fff;
                                    int firstBits = Math.min(8 - reader.bitOffset, 14);
                                    int bitOffset = reader.bitOffset;
                                    int shift = 8 - bitOffset - firstBits;
                                    byte[] buffer = reader.data;
                                    int byteOffset = reader.byteOffset;
                                    // Clears only the firstBits target bits of the current byte,
                                    // keeping the bits before bitOffset and after them, then ORs
                                    // in the word's top bits.
                                    byte kept = buffer[byteOffset] &= 65280 >> bitOffset | (1 << shift) - 1;
                                    int remaining = 14 - firstBits;
                                    buffer[byteOffset] = (byte) (kept | word >>> remaining << shift);
                                    int position = byteOffset + 1;
                                    while (remaining > 8) {
                                        remaining -= 8;
                                        reader.data[position] = (byte) (word >>> remaining);
                                        position++;
                                    }
                                    int tailShift = 8 - remaining;
                                    byte[] tail = reader.data;
                                    tail[position] = (byte) ((word & (1 << remaining) - 1) << tailShift | (tail[position] &= (1 << tailShift) - 1));
                                    reader.advancePosition(14);
                                    reader.validateOffset();
                                }
                            }
                            int fullLength = bytes.length;
                            reader.data = bytes;
                            reader.byteOffset = 0;
                            reader.bitOffset = 0;
                            reader.byteLimit = fullLength;
                        }
                        // Skips the 60 bits that come before the 6-bit channel index.
                        reader.advancePosition(60);
                        int channelIndex = reader.readBitsAligned(6);
                        int channels = DtsTables.channelCounts[channelIndex];
                        int rateIndex = reader.readBitsAligned(4);
                        int sampleRate = DtsTables.sampleRates[rateIndex];
                        int bitrateIndex = reader.readBitsAligned(5);
                        // Indices 29 and above give -1 in place of a table value; lower ones give
                        // the table entry times 1000, halved.
                        int bitrate = bitrateIndex >= 29 ? -1 : DtsTables.bitRates[bitrateIndex] * 1000 / 2;
                        reader.advancePosition(10);
                        int extraChannel = reader.readBitsAligned(2) > 0 ? 1 : 0;
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = formatId;
                        builder.mimeType = "audio/vnd.dts";
                        builder.bitrate = bitrate;
                        builder.channelCount = channels + extraChannel;
                        builder.sampleRate = sampleRate;
                        builder.extraData = null;
                        builder.language = this.language;
                        TrackFormat format = this.format = new TrackFormat(builder);
                        this.trackOutput.setFormat(format);
                    }
                    // Frame size and block count are read from every header, at byte positions
                    // that depend on the raw first byte, because the header here is still
                    // unswapped.
                    byte syncByte = header[0];
                    int size;
                    int frameSize;
                    int packed;
                    if (syncByte != -2) {
                        int high;
                        int low;
                        if (syncByte != -1) {
                            if (syncByte != 31) {
                                // The default layout, which covers a first byte of 127, spreads a
                                // 14-bit field over bytes 5 to 7; e.g. 0 in header[5]'s low bits,
                                // 0x3F in header[6] and 0xF in header[7]'s high nibble give 1023,
                                // so frameSize is 1024.
                                size = (3 & header[5]) << 12 | (header[6] & 0xff) << 4 | (header[7] & 0xf0) >> 4;
                                frameSize = size + 1;
                                packed = 0;
                            } else {
                                high = (header[6] & 3) << 12 | (header[7] & 0xff) << 4;
                                low = (header[8] & 0x3c) >> 2;
                                frameSize = (high | low) + 1;
                                packed = 1;
                            }
                        } else {
                            high = (header[7] & 3) << 12 | (header[6] & 0xff) << 4;
                            low = (header[9] & 0x3c) >> 2;
                            frameSize = (high | low) + 1;
                            packed = 1;
                        }
                    } else {
                        size = (header[4] & 3) << 12 | (header[7] & 0xff) << 4 | (header[6] & 0xf0) >> 4;
                        frameSize = size + 1;
                        packed = 0;
                    }
                    // 14-bit streams carry 14 payload bits in every 16
                    if (packed != 0) {
                        // E.g. a 14-bit stream with a decoded size of 1024 becomes 1024 * 16 / 14
                        // = 1170 bytes, using integer division.
                        frameSize = frameSize * 16 / 14;
                    }
                    this.frameSize = frameSize;
                    int upper;
                    int lower;
                    int blocks;
                    if (syncByte != -2) {
                        if (syncByte == -1) {
                            int upperBits = (header[4] & 7) << 4;
                            blocks = (header[7] & 0x3c) >> 2 | upperBits;
                        } else {
                            if (syncByte != 31) {
                                upper = (header[4] & 1) << 6;
                                lower = header[5] & 0xfc;
                            } else {
                                upper = (7 & header[5]) << 4;
                                lower = header[6] & 0x3c;
                            }
                            blocks = lower >> 2 | upper;
                        }
                    } else {
                        upper = (header[5] & 1) << 6;
                        lower = header[4] & 0xfc;
                        blocks = lower >> 2 | upper;
                    }
                    // A frame spans (blocks + 1) * 32 samples; e.g. blocks 15 at 48000 Hz gives 16
                    // * 32 * 1000000 / 48000 = 10666 us, truncated to an int.
                    this.sampleDurationUs = (int) ((blocks + 1) * 32 * 1000000L / this.format.sampleRate);
                    headerBuffer.setPosition(0);
                    // The header is written first so the sample carries the whole frame; state 2
                    // then copies the remaining frameSize - 18 bytes.
                    this.trackOutput.sampleData(18, headerBuffer);
                    this.state = 2;
                }
                continue;
            }
            while (data.bytesLeft() > 0) {
                // Shifts each byte into a rolling 32-bit window, so a sync word split across calls
                // is still found.
                int word = (this.syncWord <<= 8) | data.readUnsignedByte();
                this.syncWord = word;
                // big- and little-endian sync words, 16-bit and 14-bit
                if (word != 2147385345 && word != -25230976 && word != 536864768 && word != -14745368) {
                    continue;
                }
                byte[] target = headerBuffer.data;
                target[0] = (byte) (word >> 24 & 0xff);
                target[1] = (byte) (word >> 16 & 0xff);
                target[2] = (byte) (word >> 8 & 0xff);
                target[3] = (byte) (word & 0xff);
                // The four sync bytes become the start of the header, so header reading continues
                // at byte 4; clearing syncWord keeps those bytes from matching again.
                this.bytesRead = 4;
                this.syncWord = 0;
                this.state = 1;
                break;
            }
        }
    }

    @Override
    public final void createTracks(TrackOutputFactory factory, TrackIdSource idSource) {
        // Sets trackOutput, which consume requires before any data arrives.
        idSource.nextId();
        idSource.checkInitialized();
        this.formatId = (String) idSource.formatId;
        idSource.checkInitialized();
        this.trackOutput = factory.track(idSource.trackId, 1);
    }

    @Override
    public final void onTimestamp(int i, long j) {
        // The unset marker is ignored, so a packet without a timestamp keeps the running clock
        // from earlier frames.
        if (j != -9223372036854775807L) {
            this.timeUs = j;
        }
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void seek() {
        // Drops any partial header or frame and the clock; format and trackOutput stay, so no new
        // format is sent after a seek.
        this.state = 0;
        this.bytesRead = 0;
        this.syncWord = 0;
        this.timeUs = -9223372036854775807L;
    }
}
