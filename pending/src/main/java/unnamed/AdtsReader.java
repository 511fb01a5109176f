/*
 * Splits an audio elementary stream into frames and hands them to trackOutput. consume loops over
 * three states: 0 scans for a sync pair, 1 gathers four header bytes in adtsScratch for AdtsHeader
 * to parse, and 2 copies the rest of the frame and then records its sample metadata. The first
 * accepted header also sends the track Format and fixes the frame duration that advances timeUs.
 * createTracks must run before consume, since states 1 and 2 write to trackOutput.
 */
package unnamed;

public final class AdtsReader implements ElementaryStreamReader {
	/**
	 * Four-byte header buffer; byte 0 is preset to 0xFF, so after a sync match only bytes 1 to 3
	 * still need filling.
	 */
	public final ParsableByteArray adtsScratch;
	public final AdtsHeader adtsHeader;
	public final String language;
	public String formatId;
	public int state = 0;
	/**
	 * Not reset between states 1 and 2, so while copying the body it still counts the four header
	 * bytes.
	 */
	public int bytesRead;
	/**
	 * True when the last byte scanned was 0xFF; it is kept across consume calls, so a sync pair
	 * split over two buffers is still found.
	 */
	public boolean hasCarryOver;
	public boolean hasOutputFormat;
	public long frameDurationUs;
	public TrackOutput trackOutput;
	public long timeUs;
	public int frameSize;

	public AdtsReader(String language) {
		adtsScratch = new ParsableByteArray(4, 7);
		adtsScratch.data[0] = -1;
		adtsHeader = new AdtsHeader();
		timeUs = -9223372036854775807L;
		this.language = language;
	}

	@Override
	public final void consume(ParsableByteArray data) {
		AwaitHelper.B(this.trackOutput);
		while (data.bytesLeft() > 0) {
			switch (this.state) {
				case 0:
					findNextSample(data);
					break;
				case 1:
					if (!continueRead(data, this.adtsScratch.data, 4)) {
						break;
					} else {
						parseHeader();
						break;
					}
				default:
					// Copies at most what is left of the frame, e.g. frameSize 200, bytesRead 4
					// and 150 input bytes copies 150, and the next call copies the last 46.
					int min = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
					this.trackOutput.sampleData(min, data);
					this.bytesRead += min;
					int read = this.bytesRead;
					int size = this.frameSize;
					if (read < size) {
						break;
					}
					// When timeUs holds the sentinel, the frame bytes are written but
					// sampleMetadata is skipped and timeUs is not advanced.
					long sampleTimeUs = this.timeUs;
					if (sampleTimeUs != -9223372036854775807L) {
						this.trackOutput.sampleMetadata(sampleTimeUs, 1, size, 0, null);
						this.timeUs += this.frameDurationUs;
					}
					this.bytesRead = 0;
					this.state = 0;
					break;
			}
		}
	}

	@Override
	public final void createTracks(TrackIdContainer extractorOutput, TrackIdHolder idHolder) {
		// formatId is read after the first generateNewId and the track is created after the
		// second, so these calls must keep this order.
		idHolder.reset();
		idHolder.generateNewId();
		this.formatId = (String) idHolder.formatId;
		idHolder.generateNewId();
		this.trackOutput = extractorOutput.track(idHolder.trackId, 1);
	}

	@Override
	public final void onEnd() {
	}

	@Override
	public final void onTimestamp(int flags, long pesTimeUs) {
		if (pesTimeUs != -9223372036854775807L) {
			this.timeUs = pesTimeUs;
		}
	}

	@Override
	public final void resetForSeek() {
		this.state = 0;
		this.bytesRead = 0;
		// hasOutputFormat and frameDurationUs survive a seek, so the format is sent only once per
		// reader.
		this.hasCarryOver = false;
		this.timeUs = -9223372036854775807L;
	}

	private void parseHeader() {
		ParsableByteArray parsableByteArray = this.adtsScratch;
		parsableByteArray.setPosition(0);
		if (this.adtsHeader.parseHeader(parsableByteArray.readInt())) {
			this.frameSize = this.adtsHeader.frameSize;
			if (!this.hasOutputFormat) {
				// Integer microseconds per frame, e.g. 1024 samples at 44100 Hz gives 23219; it is
				// computed from the first accepted header only.
				this.frameDurationUs = (this.adtsHeader.samplesPerFrame * 1000000L) / this.adtsHeader.sampleRate;
				AdtsHeader header = this.adtsHeader;
				Format format = new Format();
				format.id = this.formatId;
				format.sampleMimeType = (String) header.mimeType;
				format.maxInputSize = 4096;
				format.channelCount = header.channelCount;
				format.sampleRate = header.sampleRate;
				format.language = this.language;
				FormatHolder formatHolder = new FormatHolder(format);
				this.trackOutput.format(formatHolder);
				this.hasOutputFormat = true;
			}
			// Rewinds so the four header bytes also go into the sample, matching bytesRead already
			// counting them.
			parsableByteArray.setPosition(0);
			this.trackOutput.sampleData(4, parsableByteArray);
			this.state = 2;
			return;
		}
		// A rejected header stays in state 1 and treats the next four input bytes as a new
		// candidate.
		this.bytesRead = 0;
		this.state = 1;
	}

	private boolean continueRead(ParsableByteArray source, byte[] target, int targetLength) {
		int min = Math.min(source.bytesLeft(), targetLength - this.bytesRead);
		source.readBytes(target, this.bytesRead, min);
		int total = this.bytesRead + min;
		this.bytesRead = total;
		return total >= targetLength;
	}

	// Looks for a 0xFF byte followed by a byte whose top three bits are set (frame sync).
	private void findNextSample(ParsableByteArray data) {
		boolean isFF;
		byte[] bytes = data.data;
		int position = data.position;
		int limit = data.limit;
		while (position < limit) {
			int nextPosition = position + 1;
			boolean found = true;
			if ((bytes[position] & 255) == 255) {
				isFF = true;
			} else {
				isFF = false;
			}
			// Tests the previous byte's flag before updating it: FF F1 matches at F1, and FF FF
			// also matches at the second FF, since its top three bits are set.
			if (!this.hasCarryOver || (bytes[position] & 224) != 224) {
				found = false;
			}
			this.hasCarryOver = isFF;
			if (found) {
				data.setPosition(nextPosition);
				this.hasCarryOver = false;
				this.adtsScratch.data[1] = bytes[position];
				this.bytesRead = 2;
				this.state = 1;
				return;
			}
			position = nextPosition;
		}
		data.setPosition(limit);
	}
}
