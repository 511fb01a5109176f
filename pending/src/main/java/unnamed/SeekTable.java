/*
 * Maps playback times to byte positions through two parallel arrays, where timesUs[i] pairs with
 * positions[i]. Lookups in both directions go through SearchUtil.floorIndex, so the arrays must
 * have equal length. isSeekable returns true in every case.
 */
package unnamed;

public final class SeekTable implements SeekPointSource {
	public final long[] timesUs;
	public final long[] positions;
	public final long durationUs;
	public final long sizeBytes;

	public SeekTable(long[] timesUs, long[] positions, long durationUs, long sizeBytes) {
		this.timesUs = timesUs;
		this.positions = positions;
		this.durationUs = durationUs;
		this.sizeBytes = sizeBytes;
	}

	@Override
	public final long getDurationUs() {
		return this.sizeBytes;
	}

	@Override
	public final SeekPoints getSeekPoints(long timeUs) {
		long[] times = this.timesUs;
		int floorIndex = SearchUtil.floorIndex(times, timeUs, true);
		long pointTimeUs = times[floorIndex];
		long[] positions = this.positions;
		SeekPoint seekPoint = new SeekPoint(pointTimeUs, positions[floorIndex]);
		// One point is returned when the floor entry is at or past timeUs or is the last entry;
		// otherwise it is paired with the next entry, e.g. floor index 1 in times {0, 1000000,
		// 2000000} for 1500000 gives the points at 1000000 and 2000000.
		if (pointTimeUs >= timeUs || floorIndex == times.length - 1) {
			return new SeekPoints(seekPoint, seekPoint);
		}
		int nextIndex = floorIndex + 1;
		return new SeekPoints(seekPoint, new SeekPoint(times[nextIndex], positions[nextIndex]));
	}

	@Override
	public final long getStartPosition() {
		return this.durationUs;
	}

	@Override
	public final boolean isSeekable() {
		return true;
	}

	@Override
	public final long getTimeForPosition(long positionBytes) {
		return this.timesUs[SearchUtil.floorIndex(this.positions, positionBytes, true)];
	}
}
