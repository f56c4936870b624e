package transition;

/**
 * This helper class is used by TransitionSet to track the end of transitions to know
 * when to notify set listeners.
 */
public final class SetChildTracker extends TransitionListenerAdapter {
    /**
     * A reference to the parent TransitionSet
     */
    public final TransitionSet transitionSet;

    /**
     * Constructor that takes the parent TransitionSet as a parameter
     */
    public SetChildTracker(TransitionSet transitionSet) {
        // The tracker keeps this set so that each child's end can update the set's counter and
        // started flag.
        this.transitionSet = transitionSet;
    }

    // Reduce number of animators running in TransitionSet, notify listeners if finished
    @Override
    public final void onTransitionEnd(Transition transition) {
        // Each child ends once per run, so the counter reaches zero only after the last child has
        // ended.
        transitionSet.childrenStarted -= 1;
        if (transitionSet.childrenStarted == 0) {
            // Reset before notifying so the next run of the set reports its start again.
            transitionSet.started = false;
            transitionSet.notifyEnd();
        }
        // start() attaches a fresh tracker each run, so removing this one stops an old tracker
        // from counting later ends twice.
        transition.removeListener(this);
    }

    // Notify listeners when the first child starts
    @Override
    public final void onTransitionStart(Transition transition) {
        if (!transitionSet.started) {
            transitionSet.notifyStart();
            transitionSet.started = true;
        }
    }
}
