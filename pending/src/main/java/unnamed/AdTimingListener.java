/*
 * Records ad lifecycle timings into a shared AdTimingState and counts into its reporter's AdStats,
 * taking every timestamp from SystemClock.elapsedRealtime. A responseTime of -1 means no ad
 * response has arrived yet, and click, close, impression and loaded times are ignored until
 * onAdResponse sets it. Locks are always taken in the order state, then reporter, then stats, and
 * any new method must keep that order to avoid deadlock. Callbacks with empty bodies ignore their
 * events.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzcba;

public final class AdTimingListener implements AdEventListener, zza, AdImpressionListener, AdLoadedListener, AdFailureListener, AdResponseListener {

    public final TimeSource adConfig;
    public final AdTimingState timingState;

    public AdTimingListener(TimeSource adConfig, AdTimingState timingState) {
        this.adConfig = adConfig;
        this.timingState = timingState;
    }


    @Override
    public final void onRewardedVideoStarted() {
    }

    @Override
    public final void onAdVisibilityChanged(boolean visible) {
    }

    /**
     * Stamps requestTime and passes the same value to the stats, so both hold an identical request
     * time; the reporter lock is taken while the state lock is held.
     */
    public final void recordAdLoad(zzl adResponse) {
        AdTimingState state = timingState;
        synchronized (state.lock) {
            long now = state.requestTime = SystemClock.elapsedRealtime();
            AdTimingReporter reporter = state.reporter;
            synchronized (reporter.lock) {
                reporter.stats.recordRequest(adResponse, now);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo error) {
        AdTimingState state = timingState;
        synchronized (state.lock) {
            AdTimingReporter reporter = state.reporter;
            synchronized (reporter.lock) {
                reporter.stats.recordFailure();
            }
        }
    }

    @Override
    public final void onAdRequestInfo(zzcba requestInfo) {
    }

    @Override
    public final void onAdClicked() {
        AdTimingState state = timingState;
        synchronized (state.lock) {
            // Clicks are only tracked once an ad response has arrived.
            if (state.responseTime != -1L) {
                // Each click after a response appends a new ClickTiming, so repeated clicks each
                // get their own entry, and clickCount on both the state and the stats grows by
                // one.
                ClickTiming click = new ClickTiming(state);
                click.clickTime = SystemClock.elapsedRealtime();
                state.clicks.add(click);
                state.clickCount += 1L;
                AdTimingReporter reporter = state.reporter;
                synchronized (reporter.lock) {
                    AdStats stats = reporter.stats;
                    synchronized (stats.lock) {
                        stats.clickCount++;
                    }
                }
                state.reporter.update(state);
            }
        }
    }


    @Override
    public final void onRewarded(AdRewardInfo reward, String first, String second) {
    }


    @Override
    public final void onAdFailedToShow(AdErrorInfo error) {
    }

    @Override
    public final void onAdResponse(AdResponseInfo response) {
        AdTimingState state = timingState;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        synchronized (state.lock) {
            // Overwrites any earlier responseTime on every response; setting it is what enables
            // the click, close, impression and loaded branches.
            state.responseTime = elapsedRealtime;
            if (elapsedRealtime != -1L) {
                state.reporter.update(state);
            }
        }
    }

    @Override
    public final void onAdFailed(AdErrorInfo error) {
        AdTimingState state = timingState;
        synchronized (state.lock) {
            AdTimingReporter reporter = state.reporter;
            synchronized (reporter.lock) {
                reporter.stats.recordFailure();
            }
        }
    }

    @Override
    public final void onAdRendered() {
    }

    @Override
    public final void onAppMuted(boolean muted) {
    }

    @Override
    public final void onAdClosed() {
        AdTimingState state = timingState;
        synchronized (state.lock) {
            // Needs both a response and at least one recorded click before the last entry is read.
            if (state.responseTime != -1L && !state.clicks.isEmpty()) {
                // Closes the most recent click entry if it is still open.
                ClickTiming last = (ClickTiming) state.clicks.getLast();
                // Only the newest click is closed, and only once: a second close leaves its
                // returnTime alone and skips update. Older clicks that are still open stay open.
                if (last.returnTime == -1L) {
                    last.returnTime = SystemClock.elapsedRealtime();
                    state.reporter.update(state);
                }
            }
        }
    }

    @Override
    public final void onAdImpression() {
        AdTimingState state = timingState;
        synchronized (state.lock) {
            // impressionTime keeps only the first impression after a response. For example, two
            // impressions after a response set it once but raise impressionCount to 2, and an
            // impression before any response still adds to the count.
            if (state.responseTime != -1L && state.impressionTime == -1L) {
                state.impressionTime = SystemClock.elapsedRealtime();
                state.reporter.update(state);
            }
            AdTimingReporter reporter = state.reporter;
            synchronized (reporter.lock) {
                AdStats stats = reporter.stats;
                synchronized (stats.lock) {
                    stats.impressionCount++;
                }
            }
        }
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdLoaded() {
        AdTimingState state = timingState;
        synchronized (state.lock) {
            // loadedTime is overwritten on each load after a response, and no reporter update
            // follows.
            if (state.responseTime != -1L) {
                state.loadedTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onRewardedVideoCompleted() {
    }
}
