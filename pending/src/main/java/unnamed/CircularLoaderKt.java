/*
 * Two composables share one restart protocol. Each opens a restart group and merges the caller's
 * changed bits with its own checks into a dirty mask. It renders only when the session won't let
 * it skip, then leaves a restart block that replays the call with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CircularLoaderKt {
    public static final float arcRadius;
    public static final float size;

    static {
        size = 25;
        // 25 * 2 / 2.4142137 gives an arc radius of about 20.71.
        arcRadius = size * 2.0F / 2.4142137F;
    }

    public static final void LoaderBox(UiModifier modifier, UiComposer composer, int changed, int defaults) {
        UiComposerImpl session = (UiComposerImpl) composer;
        session.startRestartGroup(694251107);
        int defaultBit = defaults & 1;
        int dirty;
        if (defaultBit != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Bits the caller left unset trigger a comparison, where 4 means changed and 2 means
            // unchanged. With changed = 0 and the same modifier, dirty is 2, so (dirty & 3) != 2
            // is false and the body may be skipped.
            dirty = (session.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (session.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (defaultBit != 0) {
                // A set defaults bit replaces whatever modifier was passed with EmptyModifier.
                modifier = EmptyModifier.INSTANCE;
            }
            UiModifier sized = androidx.compose.foundation.layout.c.i(modifier, arcRadius, size);
            LoaderDecorations background = LoaderDecorations.BACKGROUND_MODIFIER;
            BoxContainer.render(session, ModifierOps.decorate(sized, Alignments.center, background));
        } else {
            session.skipToGroupEnd();
        }
        RestartScope scope = session.endRestartGroup();
        if (scope != null) {
            scope.block = new ModifierRestartLambda(modifier, changed, defaults, 0);
        }
    }

    public static final void LoaderContent(LoaderState state, UiModifier modifier, long color, UiComposer composer, int changed) {
        UiComposerImpl session = (UiComposerImpl) composer;
        session.startRestartGroup(1776202187);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 selects identity comparison through changedInstance; otherwise changed is
            // used.
            dirty = (((changed & 8) == 0 ? session.changed(state) : session.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= session.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Unset color bits are marked 0x80. In the 0x93 mask below, 146 then means state
            // unchanged (2), modifier unchanged (16) and color 0x80.
            dirty |= 0x80;
        }
        int changedFlag = 1;
        if (session.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            session.startDefaults();
            int defaultsDirty;
            // The passed color is kept only when the caller set bit 1 and the session reports
            // defaults still valid. Otherwise color falls back to the fixed default below.
            if ((changed & 1) != 0 && !session.getDefaultsInvalid()) {
                session.skipToGroupEnd();
                defaultsDirty = dirty & ~0x380;
            } else {
                defaultsDirty = dirty & ~0x380;
                color = 9205357640488583168L;
            }
            session.endDefaults();
            int stateBits = defaultsDirty & 0xe;
            // The remembered block is rebuilt when state is known changed (4) or, in instance
            // mode, changedInstance reports a different object.
            int invalid = stateBits != 4 && ((defaultsDirty & 8) == 0 || !session.changedInstance(state)) ? 0 : changedFlag;
            Object block = session.rememberedValue();
            if (invalid != 0 || block == ComposerSentinel.EMPTY) {
                block = new IndexedLambda(state, 11);
                session.updateRememberedValue(block);
            }
            UiModifier chained = ModifierBlocks.attach(modifier, false, (Function1) block);
            AnimatedHost.show(state, ContentSpecs.defaultSpec, ComposableLambdas.remember(-1653527038, new LoaderIndicatorContent(color, chained), session), session, stateBits | 0x1b0);
        } else {
            session.skipToGroupEnd();
        }
        RestartScope scope = session.endRestartGroup();
        if (scope != null) {
            scope.block = new LoaderContentRestart(state, modifier, color, changed);
        }
    }
}
