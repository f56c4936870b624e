package transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anim.Animatable;

import maps.ValuesMaps;

import motion.PathMotion;

/**
 * A transition made of child transitions, which are played either all together
 * or one after another in the order they were added.
 */
public class TransitionSet extends Transition {

    public ArrayList children = new ArrayList<>();
    public boolean playTogether = true;
    /**
     * Number of children that have not ended yet. start() sets it to the child count, and
     * SetChildTracker decrements it.
     */
    public int childrenStarted;
    // Settings applied to the whole set, passed on to children added later:
    // 1 interpolator, 2 prepareChildren, 4 path motion, 8 propagation
    public int flags = 0;

    /**
     * Makes notifyStart fire once per run, on the first child's start. It is cleared when the last
     * child ends.
     */
    public boolean started = false;

    /**
     * Sets the duration of this Transition, in milliseconds. If this duration
     * is not set on a TransitionSet, each child transition's duration will be
     * used to determine that child's animation duration. If the transitionSet duration
     * is explicitly set, that duration will override the child Transitions' values.
     */
    @Override
    public final void setDuration(long duration) {
        mDuration = duration;
        // A negative duration counts as unset and leaves each child's own duration in place.
        if (mDuration >= 0) {
            if (children != null) {
                int numTransitions = children.size();
                for (int i = 0; i < numTransitions; ++i) {
                    Transition child = (Transition) children.get(i);
                    child.setDuration(duration);
                }
            }
        }
    }

    /**
     * Adds child transition to this set. The order in which this child transition
     * is acted upon depends on the order in which it was added relative to other
     * child transitions added to this set.
     *
     * @param transition The child transition to be added to this set.
     */
    public final void addTransition(Transition transition) {
        children.add(transition);
        transition.parent = this;
        // Children added late get the same settings as earlier children: the set's duration if
        // set, and each setting recorded in flags.
        if (mDuration >= 0) {
            transition.setDuration(mDuration);
        }
        if ((flags & 1) != 0) {
            transition.setInterpolator(mInterpolator);
        }
        if ((flags & 2) != 0) {
            transition.prepareChildren();
        }
        if ((flags & 4) != 0) {
            transition.setPathMotion(mPathMotion);
        }
        if ((flags & 8) != 0) {
            transition.setPropagation(mPropagation);
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // The delay is only stored here. createAnimators adds it to the children's delays.
        this.startDelay = startDelay;
    }

    @Override
    public final void setPathMotion(PathMotion pathMotion) {
        super.setPathMotion(pathMotion);
        flags |= 4;
        if (children != null) {
            for (int i = 0; i < children.size(); ++i) {
                ((Transition) children.get(i)).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public final void prepareChildren() {
        flags |= 2;
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition child = (Transition) children.get(i);
            child.prepareChildren();
        }
    }

    @Override
    public final void capturePropagationValues(TransitionValues transitionValues) {
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition child = (Transition) children.get(i);
            child.capturePropagationValues(transitionValues);
        }
    }


    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        flags |= 1;
        if (children != null) {
            int numTransitions = children.size();
            for (int i = 0; i < numTransitions; ++i) {
                ((Transition) children.get(i)).setInterpolator(interpolator);
            }
        }
        mInterpolator = interpolator;
    }

    @Override
    public final void setPropagation(Animatable propagation) {
        mPropagation = propagation;
        flags |= 8;
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition child = (Transition) children.get(i);
            child.setPropagation(propagation);
        }
    }

    @Override
    public final String describe(String prefix) {
        String result = super.describe(prefix);
        for (int i = 0; i < children.size(); ++i) {
            result += "\n" + ((Transition) children.get(i)).describe(prefix + "  ");
        }
        return result;
    }

    @Override
    public final void start() {
        // An empty set still reports a start and an end, so its listeners are not left waiting.
        if (children.isEmpty()) {
            notifyStart();
            notifyEnd();
            return;
        }
        SetChildTracker tracker = new SetChildTracker(this);

        for (Transition transition : (ArrayList<Transition>) children) {
            // Trackers are attached before any child starts, so an end from a child that finishes
            // at once is still counted.
            transition.addListener(tracker);
        }
        // The counter is set before any child is started, so an end reported during start()
        // decrements the current count.
        childrenStarted = children.size();
        if (!playTogether) {
            // Each child starts the next one when it ends
            for (int i = 1; i < children.size(); ++i) {
                Transition previousTransition = (Transition) children.get(i - 1);
                Transition nextTransition = (Transition) children.get(i);
                previousTransition.addListener(new ActivityEntryPoint(this, 2, nextTransition));
            }

            // Only the first child is started here. The listeners added above start each following
            // child.
            Transition firstTransition = (Transition) children.get(0);
            if (firstTransition != null) {
                firstTransition.start();
            }
        } else {
            for (Transition transition : (ArrayList<Transition>) children) {
                transition.start();
            }
        }
    }


    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        final View view = transitionValues.view;
        if (isValidTarget(view)) {
            for (Transition child : (ArrayList<Transition>) this.children) {
                if (child.isValidTarget(view)) {
                    child.captureStartValues(transitionValues);
                    // Every child that accepts the view is recorded, so the values list the
                    // transitions that captured them.
                    transitionValues.targets.add(child);
                }
            }
        }
    }


    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (isValidTarget(view)) {
            for (Transition child : (ArrayList<Transition>) this.children) {
                if (child.isValidTarget(view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.targets.add(child);
                }
            }
        }
    }


    @Override
    public final void pause(View sceneRoot) {
        super.pause(sceneRoot);
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            ((Transition) children.get(i)).pause(sceneRoot);
        }
    }


    @Override
    public final void addTarget(View target) {
        for (int i = 0; i < children.size(); ++i) {
            ((Transition) children.get(i)).addTarget(target);
        }
        // The target goes to every child and also to the set's own targets, which isValidTarget
        // may consult.
        mTargets.add(target);
    }

    @Override
    public final void removeTarget(View target) {
        for (int i = 0; i < children.size(); ++i) {
            ((Transition) children.get(i)).removeTarget(target);
        }
        mTargets.remove(target);
    }

    @Override
    public final void setSceneRoot(ViewGroup sceneRoot) {
        super.setSceneRoot(sceneRoot);
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            ((Transition) children.get(i)).setSceneRoot(sceneRoot);
        }
    }

    /**
     * Creates the animators of all children. A start delay of this set is added to the
     * delay of every child when the children play together, else only to the first child's.
     */
    @Override
    public final void createAnimators(ViewGroup sceneRoot, ValuesMaps startValues,
                         ValuesMaps endValues, ArrayList startValuesList,
                         ArrayList endValuesList) {
        long startDelay = this.startDelay;
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition child = (Transition) children.get(i);
            // Don't set child's startDelay if it's not using our delay in any way
            if (startDelay > 0 && (playTogether || i == 0)) {
                long childStartDelay = child.startDelay;
                if (childStartDelay > 0) {
                    child.setStartDelay(childStartDelay + startDelay);
                } else {
                    child.setStartDelay(startDelay);
                }
            }
            child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        int numListeners = children.size();
        for (int i = 0; i < numListeners; ++i) {
            ((Transition) children.get(i)).cancel();
        }
    }

    @Override
    public final Transition clone() {
        TransitionSet clone = (TransitionSet) super.clone();
        // The clone needs its own list of cloned children, each re-parented to the clone, so that
        // changing the clone leaves the original's children untouched.
        clone.children = new ArrayList<>();
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childClone = ((Transition) children.get(i)).clone();
            clone.children.add(childClone);
            childClone.parent = clone;
        }
        return clone;
    }

    @Override
    public final void removeListener(TransitionListener listener) {
        super.removeListener(listener);
    }

    @Override
    public final void addListener(TransitionListener listener) {
        super.addListener(listener);
    }
}
