/*
 * Fans ad lifecycle callbacks out to separate collaborators. Clicks go to a click handler and a
 * tracker, and loading, opening, leaving and showing go to their own listeners. App events go to a
 * dispatcher, and failures are wrapped and sent to an error reporter. Opened, viewed, shown and
 * impression events go to a shared AdEventRecorder, and loaded and finished go to an
 * AdStateRecorder. The impression callbacks lock that recorder and share its impressionRecorded
 * flag: zzx records an impression only if none is marked yet, while onAdImpression records one on
 * every call. Several callbacks are left empty and drop their events.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzccc;

public class AdEventForwarder
        extends AdListenerBase {
    public final AdClickHandler clickHandler;
    public final ClickTracker clickTracker;
    public final LoadListener loadListener;
    public final OpenListener openListener;
    public final LeaveListener leaveListener;
    public final EventDispatcher eventDispatcher;
    public final ShowListener showListener;
    public final AdEventRecorder eventRecorder;
    public final AdStateRecorder stateRecorder;
    public final ErrorReporter errorReporter;

    public AdEventForwarder(AdClickHandler clickHandler, ClickTracker clickTracker, LoadListener loadListener, OpenListener openListener, LeaveListener leaveListener, EventDispatcher event, ShowListener showListener, AdEventRecorder eventRecorder, AdStateRecorder stateRecorder, ErrorReporter errorReporter) {
        this.clickHandler = clickHandler;
        this.clickTracker = clickTracker;
        this.loadListener = loadListener;
        this.openListener = openListener;
        this.leaveListener = leaveListener;
        this.eventDispatcher = event;
        this.showListener = showListener;
        this.eventRecorder = eventRecorder;
        this.stateRecorder = stateRecorder;
        this.errorReporter = errorReporter;
    }

    @Override
    public final void onAdFailedWithMessage(String str) {
        // Builds an error with code 0 and the given message, then takes the same wrapping and
        // reporting path as every other failure.
        onAdFailed(new zze(0, str, "undefined", null, null));
    }

    @Override
    public final void onAdFailedWithDetails(int i, String str) {
    }

    @Override
    public final void onCustomClick(CustomTemplateData templateData, String str) {
    }

    @Override
    public final void onAdError(zze error) {
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        this.eventDispatcher.sendEvent(str, str2);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public final void onAdStatusChanged(int i) {
    }

    @Override
    public final void onAdOpened() {
        this.eventRecorder.record(AdAction.OPENED);
    }

    @Override
    public void onAdImpression() {
        AdEventRecorder recorder = this.eventRecorder;
        // Locking the recorder makes the record and the flag update one step, so zzx, which checks
        // the same flag under the same lock, cannot slip a second impression in between them.
        synchronized (recorder) {
            recorder.record(AdPhase.IMPRESSION);
            recorder.impressionRecorded = true;
        }
    }

    @Override
    public final void onAdFailed(zze error) {
        // Each failure passes through here: wrapError receives 8 along with the original error,
        // and its result goes to the error reporter.
        zze y = AdErrorUtils.wrapError(8, error);
        this.errorReporter.report(y);
    }

    @Override
    public void onRewarded(RewardData rewardData) throws RemoteException {
    }

    @Override
    public final void onAdFailedWithCode(int i) {
        // The numeric code is kept and the message is left empty, so code-only failures reach the
        // reporter in the same shape as message-based ones.
        onAdFailed(new zze(i, "", "undefined", null, null));
    }

    @Override
    public void onRewardInfo(zzccc zzccc) {
    }

    @Override
    public final void zze() {
        // A click notifies the click handler first, then the click tracker.
        this.clickHandler.onAdClicked();
        this.clickTracker.trackClick();
    }

    @Override
    public final void zzf() {
        // The show listener is called with 4 here, while zzp reaches the same listener through a
        // different method.
        this.showListener.zzf(4);
    }

    @Override
    public void zzm() {
        this.loadListener.zza_3();
        // Loading is reported to the listener before the state recorder logs the loaded phase.
        this.stateRecorder.record(AdPhase.LOADED);
    }

    @Override
    public final void zzn() {
        this.openListener.zzb_3();
    }

    @Override
    public final void zzo() {
        this.leaveListener.zzn();
    }

    @Override
    public final void zzp() {
        this.showListener.zzb_3();
        this.stateRecorder.record(AdAction.FINISHED);
    }

    @Override
    public void zzv() {
        this.eventRecorder.record(AdAction.VIEWED);
    }

    @Override
    public final void zzx() {
        AdEventRecorder recorder = this.eventRecorder;
        synchronized (recorder) {
            // the impression is recorded only once
            if (!recorder.impressionRecorded) {
                recorder.record(AdPhase.IMPRESSION);
                recorder.impressionRecorded = true;
            }
            recorder.record(AdAction.SHOWN);
        }
    }
}
