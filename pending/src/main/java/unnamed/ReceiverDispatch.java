/*
 * Function0 whose invoke runs one of several actions on a stored receiver, chosen by a case index
 * fixed at construction. The branches cover content-capture setup for a view, phone-auth view
 * model actions such as launching coroutines, toggling a flag and reporting analytics, dismissing
 * screens, and returning a current value or focus state. The largest branch applies pending focus
 * invalidations: it walks up from the active focus target, assigns focus states to the event nodes
 * it reaches, and marks the rest Inactive. Most branches return Unit, but the capture, value and
 * focus-state branches return their own result.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import com.dorsaza.tanuki.core.model.AmplitudeEvents;
import com.dorsaza.tanuki.core.model.ScreenProvider;
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiverDispatch extends ClickListener implements Function0 {
    /**
     * Selects the branch invoke runs. Values above 13 fall to the default branch, which does the
     * same as 13.
     */
    public final int caseIndex;

    /**
     * Passes the reference details to ClickListener in its own argument order (arity, flags,
     * owner, receiver, name, signature). The receiver is the object each branch casts and acts on.
     */
    public ReceiverDispatch(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseIndex) {
        super(arity, flags, owner, receiver, name, signature);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        final int i = this.caseIndex;
        switch (i) {
            case 0:
                final View view = (View) this.receiver;
                // Capture is enabled only from API 30. Below 29 the branch returns null, and on 29
                // a session is still looked up without capture being enabled.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureSupport.enableCapture(view);
                }
                if (Build.VERSION.SDK_INT < 29) {
                    return null;
                }
                ContentCaptureSession session = ContentCaptureAccess.sessionOf(view);
                if (session != null) {
                    return new CaptureSessionHolder(session, view);
                }
                return null;
            case 1: {
                AuthPhoneViewModel viewModel = (AuthPhoneViewModel) this.receiver;
                // Starts the phone-auth start block in the view model's scope and returns at once
                // without waiting for it.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new AuthPhoneStartBlock(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                AuthPhoneFragment fragment = (AuthPhoneFragment) this.receiver;
                fragment.getRouter().navigateTo(new ScreenProvider.CHAT_SCREEN());
                AuthPhoneViewModel viewModel = fragment.getViewModel();
                // The phone number comes from the fragment's lazily computed arguments, so this
                // first read may compute them.
                String phoneNumber = ((AuthPhoneArgs) (ScreenArgs) ((SynchronizedLazy) fragment.argsLazy).getValue()).getPhoneNumber();
                viewModel.analytics.reportChatOpened(phoneNumber);
                return Unit.INSTANCE;
            }
            case 3:
                MutableFlowState mutableFlowState = ((AuthPhoneViewModel) this.receiver).flagState;
                // Toggles the flag by writing the negation of the current Boolean; a null current
                // value would throw here.
                Boolean bool = (Boolean) mutableFlowState.getValue();
                mutableFlowState.updateState(null, !bool.booleanValue());
                return Unit.INSTANCE;
            case 4: {
                AuthPhoneViewModel viewModel = (AuthPhoneViewModel) this.receiver;
                Object tracker = AmplitudeTracker.INSTANCE;
                AmplitudeTracker.track(AmplitudeEvents.CAPTCHA_VIEW.getEvent());
                viewModel.analytics.reportEvent("Captcha view");
                // Any earlier captcha job is cancelled before the new one replaces it, so only the
                // latest launched job stays referenced.
                CancellableJob previousJob = viewModel.captchaJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                viewModel.captchaJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new CaptchaBlock(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 5: {
                SessionStore sessionStore = ((AuthRepositoryImpl) ((AuthPhoneViewModel) this.receiver).repository).sessionStore;
                // Session clearing is launched in the app-wide background scope rather than the
                // view model's scope.
                CoroutineLauncher.launch(AppScopes.background(), null, null, new SessionClearBlock(sessionStore, null), 3);
                return Unit.INSTANCE;
            }
            case 6:
                ((DismissibleScreen) this.receiver).dismiss();
                return Unit.INSTANCE;
            case 7:
                ((DismissibleScreen) this.receiver).dismiss();
                return Unit.INSTANCE;
            case 8:
                ((DismissibleScreen) this.receiver).dismiss();
                return Unit.INSTANCE;
            case 9:
                // This branch returns the source's current value instead of Unit.
                return ((ValueSource) this.receiver).current();
            case 10: {
                ActionViewModel actionViewModel = (ActionViewModel) this.receiver;
                actionViewModel.launchAction(new ActionBlock(actionViewModel, null));
                return Unit.INSTANCE;
            }
            case 11:
                FocusInvalidator invalidator = (FocusInvalidator) this.receiver;
                FocusController controller = invalidator.owner;
                NodeOwner activeTarget = controller.activeTarget;
                ObjectNode targetNodes = invalidator.targetNodes;
                ObjectNode eventNodes = invalidator.eventNodes;
                if (activeTarget == null) {
                    // Every pending focus event node becomes inactive.
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    // Sweeps the event set's storage group by group. Each long packs eight
                    // one-byte slot controls, and groups run from 0 to lastGroup, which is
                    // metadata.length - 2, inclusive.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // Skips a whole group when this mask test shows that none of its slots
                            // is occupied.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Every group except the last scans 8 slots, and the last scans 7.
                                // With lastGroup 1, group 0 gives 8 - 0 = 8 and group 1 gives 8 -
                                // 1 = 7.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A control byte below 128 marks an occupied slot, whose
                                    // element sits at index group * 8 + slot.
                                    if ((slots & 0xffL) < 128L) {
                                        ((StateSink) elements[(group << 3) + slot]).applyState(ViewState2.Inactive);
                                    }
                                    slots >>= 8;
                                }
                                // Only the last group scans fewer than 8 slots, so this ends the
                                // sweep right after it.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                } else if (activeTarget.isAttached()) {
                    // Here the active target is attached. A detached target skips straight to the
                    // clearing below, with no states applied. A target that is itself pending is
                    // invalidated before its focus state is read.
                    if (targetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus();
                    }
                    ViewState2 focusState = activeTarget.getFocusState();
                    if (!activeTarget.getNode().isAttached()) {
                        // Walking the ancestors of an unattached node is reported as an illegal
                        // state before the walk starts.
                        FailHelper.illegalState("visitAncestors called on an unattached node");
                    }
                    BaseLifecycleObserver node = activeTarget.getNode();
                    SingleElementMap layoutNode = HexUtil.layoutNodeOf(activeTarget);
                    // Counts focus targets met while walking up; deeper ancestors become ActiveParent.
                    int targetDepth = 0;
                    while (layoutNode != null) {
                        // Only layout nodes whose aggregate child kinds meet the 5120 mask are
                        // walked node by node; the rest are passed over whole.
                        if ((((BaseLifecycleObserver) layoutNode.nodes.head).getAggregateChildKindSet$ui_release() & 5120) != 0) {
                            while (node != null) {
                                if ((node.getKindSet$ui_release() & 5120) != 0) {
                                    // Example: the first node carrying the 1024 bit makes the
                                    // depth 1, and event nodes there get focusState. An event node
                                    // above a second such node sees depth 2 and gets ActiveParent.
                                    if ((node.getKindSet$ui_release() & 1024) != 0) {
                                        targetDepth++;
                                    }
                                    if ((node instanceof StateSink) && eventNodes.contains(node)) {
                                        if (targetDepth <= 1) {
                                            ((StateSink) node).applyState(focusState);
                                        } else {
                                            ((StateSink) node).applyState(ViewState2.ActiveParent);
                                        }
                                        // Each reached node is removed so that the final sweep
                                        // does not mark it Inactive.
                                        eventNodes.remove(node);
                                    }
                                }
                                node = node.getParent$ui_release();
                            }
                        }
                        layoutNode = layoutNode.getParentNode();
                        // The walk continues from the tail of the parent layout node's chain and
                        // stops when there is no parent.
                        node = (layoutNode == null || layoutNode.nodes == null) ? null : (ModifierNodeHead) layoutNode.nodes.tail;
                    }
                    // Focus event nodes that were not reached become inactive.
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        ((StateSink) elements[(group << 3) + slot]).applyState(ViewState2.Inactive);
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // Owner focus is cleared when no target remains or when the root target ended
                // Inactive.
                if (controller.activeTarget == null || controller.rootTarget.getFocusState() == ViewState2.Inactive) {
                    controller.clearOwnerFocus();
                }
                // Both pending sets and the scheduled flag are reset, so the next pass starts from
                // empty.
                targetNodes.clear();
                eventNodes.clear();
                invalidator.scheduled = false;
                return Unit.INSTANCE;
            case 12:
                // Returns the focus state of the holder's target instead of Unit.
                return NodeOwner.stateOf(((FocusTargetHolder) this.receiver).target);
            case 13:
                ((EntityProcessor) this.receiver).process();
                return Unit.INSTANCE;
            default:
                ((EntityProcessor) this.receiver).process();
                return Unit.INSTANCE;
        }
    }
}
