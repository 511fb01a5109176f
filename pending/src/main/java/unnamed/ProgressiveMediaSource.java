/*
 * Plays media from one Uri by building an ExtractingPeriod from a loader and extractors supplied
 * by its factories, and relays timeline updates to a registered SourceInfoListener.
 * onDataAvailable stores that listener and reports a StaticTimeline at once; createSession hands
 * this object to each period as a listener. onRequest tears a period down by cancelling its load
 * and running its release on the loader's executor.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.ExecutorService;

public final class ProgressiveMediaSource implements SessionListener, SourceInfoListener {
    public final BufferAllocator allocator;
    public final int bufferSizeBytes;
    public final int continueLoadingCheckIntervalBytes;
    public final DrmManager drmSessionManager;
    public final StreamExtractorFactory extractorsFactory;
    public boolean hasKnownDuration;
    public final LoadableSourceFactory loaderFactory;
    public SourceInfoListener listener;
    public final Uri uri;
    /**
     * One window object is refilled by every onSourceInfoRefreshed call instead of allocating one
     * per refresh.
     */
    public final TimelineWindow window;

    public ProgressiveMediaSource(Uri uri, LoadableSourceFactory loaderFactory, StreamExtractorFactory extractorsFactory, int bufferSizeBytes, DrmManager drmSessionManager, BufferAllocator allocator, int continueLoadingCheckIntervalBytes) {
        this.uri = uri;
        this.loaderFactory = loaderFactory;
        this.extractorsFactory = extractorsFactory;
        this.bufferSizeBytes = bufferSizeBytes;
        this.drmSessionManager = drmSessionManager;
        this.allocator = allocator;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.window = new TimelineWindow(3);
    }

    @Override
    public final void onDataAvailable(PlayerHost host, SourceInfoListener sourceListener) {
        this.listener = sourceListener;
        // The timeline is built from -9223372036854775807L, the same value onSourceInfoRefreshed
        // compares window durations against.
        sourceListener.onSourceInfoRefreshed(new StaticTimeline(-9223372036854775807L));
    }

    @Override
    public final void onRequest(PlaybackPeriod period) {
        ExtractingPeriod session = (ExtractingPeriod) period;
        DeferredAction releaseAction = new DeferredAction(session, session.releaseTarget, false, 15);
        TaskLoader loader = session.loader;
        LoadTask currentTask = (LoadTask) loader.secondary;
        // The running load task, if any, is cancelled with interruption first.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        ExecutorService executor = (ExecutorService) loader.primary;
        // The release action is queued before shutdown, so it still runs after tasks already
        // submitted, while the executor accepts no new work.
        executor.execute(releaseAction);
        executor.shutdown();
        // Pending handler callbacks are dropped so none run against the released period.
        session.handler.removeCallbacksAndMessages(null);
        session.released = true;
    }

    @Override
    public final void onSourceInfoRefreshed(StaticTimeline timeline) {
        TimelineWindow windowInfo = this.window;
        timeline.getWindow(0, windowInfo, false);
        boolean hasKnownDuration = windowInfo.durationUs != -9223372036854775807L;
        // A timeline is forwarded unless the duration was known before and is unknown now: known
        // then unknown is dropped, every other combination is recorded and passed on.
        if (!this.hasKnownDuration || hasKnownDuration) {
            this.hasKnownDuration = hasKnownDuration;
            this.listener.onSourceInfoRefreshed(timeline);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final PlaybackPeriod createSession(int i, StreamAllocator streamAllocator) {
        // Only period index 0 exists; any other index fails the argument check.
        DefaultContext.checkArgument(0 == i);
        // A loader and an extractor array are requested from the factories for every new period.
        LoadableSource loader = this.loaderFactory.zza();
        StreamExtractor[] extractors = this.extractorsFactory.zza();
        BufferAllocator allocator = this.allocator;
        Uri uri = this.uri;
        int bufferSize = this.bufferSizeBytes;
        DrmManager drmSessionManager = this.drmSessionManager;
        int checkInterval = this.continueLoadingCheckIntervalBytes;
        ExtractingPeriod session = new ExtractingPeriod(uri, loader, extractors, bufferSize, drmSessionManager, allocator, this, streamAllocator, checkInterval);
        return session;
    }

    @Override
    public final void onFailure() {
        // Clears the listener stored by onDataAvailable.
        this.listener = null;
    }
}
