/*
 * Groups child transitions into one Transition that runs them either all at once or one after
 * another. Settings made on the set (duration, interpolator, pause, epicenter callback, path
 * motion, targets) are pushed down to the current children. The flags bits remember four of them,
 * so addTransition can replay those settings onto children added later. start attaches listeners
 * and launches the children in the chosen ordering, while capture and createAnimators walk the
 * children so each contributes its own values and animators.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends Transition {
    /**
     * Set in start to the number of children; nothing else in this class writes it.
     */
    public int transitionCount;
    public ArrayList<Transition> transitions = new ArrayList<>();
    /**
     * True runs children together; setOrdering(1) makes it false for sequential play.
     */
    public boolean playTogether = true;
    public boolean started = false;
    /**
     * Bit 1 means interpolator set, 2 paused, 4 epicenter callback set, 8 path motion set. The
     * bits are only ever set in this class, never cleared.
     */
    public int flags = 0;

    /**
     * Registers the child with this set as parent, then copies over the set's current settings: a
     * non-negative duration, plus each setting whose flag bit is on. For example, with flags 3 the
     * child receives the interpolator and is paused, but keeps its own epicenter callback and path
     * motion.
     */
    public final void addTransition(Transition transition) {
        this.transitions.add(transition);
        transition.parent = this;
        long j = this.duration;
        if (j >= 0) {
            transition.applyDuration(j);
        }
        if ((this.flags & 1) != 0) {
            transition.setInterpolator(this.interpolator);
        }
        if ((this.flags & 2) != 0) {
            transition.pause();
        }
        if ((this.flags & 4) != 0) {
            transition.setEpicenterCallback(this.epicenterCallback);
        }
        if ((this.flags & 8) != 0) {
            transition.setPathMotion(this.pathMotion);
        }
    }

    @Override
    public final void applyDuration(long j) {
        // Routes a parent's duration push through setDuration, so nested sets pass it on to their
        // own children.
        setDuration(j);
    }

    /**
     * A negative duration is stored but not pushed down, so children keep their own; for example,
     * -1 leaves every child duration as it was.
     */
    public final void setDuration(long j) {
        this.duration = j;
        if (j >= 0) {
            ArrayList<Transition> arrayList = this.transitions;
            if (arrayList != null) {
                int i = 0;
                int size = arrayList.size();
                while (i < size) {
                    this.transitions.get(i).applyDuration(j);
                    i++;
                }
            }
        }
    }

    /**
     * Accepts only 0 (together) or 1 (sequential); any other value throws AndroidRuntimeException
     * with the value appended to the message.
     */
    public final void setOrdering(int i) {
        if (i == 0) {
            this.playTogether = true;
        } else if (i != 1) {
            throw new AndroidRuntimeException(HashAndAppendUtil.appendNumber(i, "Invalid parameter for TransitionSet ordering: "));
        } else {
            this.playTogether = false;
        }
    }

    @Override
    public final void setPathMotion(MotionPath motionPath) {
        this.pathMotion = motionPath;
        this.flags |= 8;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).setPathMotion(motionPath);
        }
    }

    /**
     * Adds the view to every child as well as to the set, so both levels target it.
     */
    @Override
    public final void addTarget(View view) {
        for (int i = 0; i < this.transitions.size(); i++) {
            this.transitions.get(i).addTarget(view);
        }
        this.targets.add(view);
    }

    @Override
    public final void removeTarget(View view) {
        for (int i = 0; i < this.transitions.size(); i++) {
            this.transitions.get(i).removeTarget(view);
        }
        this.targets.remove(view);
    }

    @Override
    public final void resume(CapturedValues capturedValues) {
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).resume(capturedValues);
        }
    }

    /**
     * Sets flag bit 1 before pushing the interpolator to children, so addTransition also applies
     * it to later additions.
     */
    @Override
    public final void setInterpolator(TimeInterpolator timeInterpolator) {
        this.flags |= 1;
        ArrayList<Transition> arrayList = this.transitions;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                this.transitions.get(i).setInterpolator(timeInterpolator);
            }
        }
        this.interpolator = timeInterpolator;
    }

    @Override
    public final void setStartDelay(long j) {
        this.startDelay = j;
    }

    @Override
    public final void clearTarget(View view) {
        super.clearTarget(view);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).clearTarget(view);
        }
    }

    @Override
    public final void addTargetId(int i) {
        for (int i2 = 0; i2 < this.transitions.size(); i2++) {
            this.transitions.get(i2).addTargetId(i);
        }
        super.addTargetId(i);
    }

    @Override
    public final void cancel() {
        super.cancel();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).cancel();
        }
    }

    @Override
    public final void onStart(ViewGroup viewGroup) {
        super.onStart(viewGroup);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).onStart(viewGroup);
        }
    }

    @Override
    public final void pause() {
        this.flags |= 2;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).pause();
        }
    }

    @Override
    public final void setEpicenterCallback(BooleanTypeHelper booleanTypeHelper) {
        super.setEpicenterCallback(booleanTypeHelper);
        this.flags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); i++) {
                this.transitions.get(i).setEpicenterCallback(booleanTypeHelper);
            }
        }
    }

    /**
     * With no children, the set reports start and end at once and returns. Otherwise one shared
     * ChildTransitionListener watches every child, and transitionCount is reset to the child
     * count.
     */
    @Override
    public final void start() {
        if (this.transitions.isEmpty()) {
            dispatchStart();
            dispatchEnd();
            return;
        }
        ChildTransitionListener listener = new ChildTransitionListener();
        listener.transitionSet = this;
        Iterator<Transition> it = this.transitions.iterator();
        while (it.hasNext()) {
            it.next().addListener(listener);
        }
        this.transitionCount = this.transitions.size();
        // Together: every child is started in list order within this call.
        if (this.playTogether) {
            Iterator<Transition> it2 = this.transitions.iterator();
            while (it2.hasNext()) {
                it2.next().start();
            }
            return;
        }
        // Sequential: each child from index 0 to size-2 also gets a listener built with the next
        // child, and only child 0 is started here. For children A, B, C, A gets a listener holding
        // B and B one holding C.
        for (int i = 1; i < this.transitions.size(); i++) {
            Transition transition = this.transitions.get(i - 1);
            Transition transition2 = this.transitions.get(i);
            transition.addListener(new ChildTransitionListener(transition2, 1));
        }
        Transition transition3 = this.transitions.get(0);
        if (transition3 != null) {
            transition3.start();
        }
    }

    /**
     * Appends each child's text on its own line with two more spaces of indent, so a set nested
     * two levels deep gets four extra spaces.
     */
    @Override
    public final String toStringWithIndent(String str) {
        String transitionString = super.toStringWithIndent(str);
        for (int i = 0; i < this.transitions.size(); i++) {
            StringBuilder builder = ToStringAppender.builderOf(transitionString, "\n");
            builder.append(this.transitions.get(i).toStringWithIndent(str + "  "));
            transitionString = builder.toString();
        }
        return transitionString;
    }

    @Override
    public final Transition clone() {
        // The copy gets a fresh list of cloned children, each reparented to the copy, so changes
        // to one set's children never reach the other's.
        TransitionSet transitionSet = (TransitionSet) super.clone();
        transitionSet.transitions = new ArrayList<>();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition clone = this.transitions.get(i).clone();
            transitionSet.transitions.add(clone);
            clone.parent = transitionSet;
        }
        return transitionSet;
    }

    @Override
    public final void captureStartValues(CapturedValues capturedValues) {
        // Does nothing unless the set itself targets the view. Then each child that also targets
        // it captures into the same CapturedValues and is added to targetedTransitions;
        // captureEndValues follows the same rule.
        if (isValidTarget(capturedValues.view)) {
            Iterator<Transition> it = this.transitions.iterator();
            while (it.hasNext()) {
                Transition next = it.next();
                if (next.isValidTarget(capturedValues.view)) {
                    next.captureStartValues(capturedValues);
                    capturedValues.targetedTransitions.add(next);
                }
            }
        }
    }

    @Override
    public final void captureEndValues(CapturedValues capturedValues) {
        if (isValidTarget(capturedValues.view)) {
            Iterator<Transition> it = this.transitions.iterator();
            while (it.hasNext()) {
                Transition next = it.next();
                if (next.isValidTarget(capturedValues.view)) {
                    next.captureEndValues(capturedValues);
                    capturedValues.targetedTransitions.add(next);
                }
            }
        }
    }

    @Override
    public final void createAnimators(ViewGroup viewGroup, ComponentRegistry2 componentRegistry2, ComponentRegistry2 componentRegistry22, ArrayList arrayList, ArrayList arrayList2) {
        // Adds the set's start delay to children before they build animators: to all children when
        // playing together, to only the first when sequential. With a set delay of 100, a child
        // delay of 50 becomes 150 and a child delay of 0 becomes 100. A set delay of 0 or less
        // changes nothing.
        long j = this.startDelay;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition transition = this.transitions.get(i);
            if (j > 0 && (this.playTogether || i == 0)) {
                long j2 = transition.startDelay;
                if (j2 > 0) {
                    transition.setStartDelay(j2 + j);
                } else {
                    transition.setStartDelay(j);
                }
            }
            transition.createAnimators(viewGroup, componentRegistry2, componentRegistry22, arrayList, arrayList2);
        }
    }

    @Override
    public final void onEnd(ViewGroup viewGroup) {
        super.onEnd(viewGroup);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).onEnd(viewGroup);
        }
    }
}
