/*
 * Holds twelve public fields in four groups (x position, y position, scale and rotation), each
 * group having an animation, a start and a motion object. The int constructor fills all twelve
 * with new default objects only when variant is 1. copy hands this object to the z8.l_2
 * constructor. The z8.l_2 constructor assigns that state's fields a to l back into the twelve
 * fields.
 */
package app.logging.encoders;

public final class AnimationState {

    public Object xPositionAnimation;
    public Object yPositionAnimation;
    public Object scaleAnimation;
    public Object rotationAnimation;
    public Object xPositionStart;
    public Object yPositionStart;
    public Object scaleStart;
    public Object rotationStart;
    public Object xPositionMotion;
    public Object yPositionMotion;
    public Object scaleMotion;
    public Object rotationMotion;

    /**
     * With any variant other than 1, every field stays null, so readers of these fields must
     * handle null.
     */
    public AnimationState(int variant) {
        // only variant 1 starts from the default values
        if (variant != 1) {
            return;
        }
        this.xPositionAnimation = new z8.k_2();
        this.yPositionAnimation = new z8.k_2();
        this.scaleAnimation = new z8.k_2();
        this.rotationAnimation = new z8.k_2();
        // Each start object is built from 0f, so all four start values begin at zero.
        this.xPositionStart = new z8.a_2(0f);
        this.yPositionStart = new z8.a_2(0f);
        this.scaleStart = new z8.a_2(0f);
        this.rotationStart = new z8.a_2(0f);
        this.xPositionMotion = new z8.e_2();
        this.yPositionMotion = new z8.e_2();
        this.scaleMotion = new z8.e_2();
        this.rotationMotion = new z8.e_2();
    }

    public static void classify(t7.u_2 a) {
        if (a instanceof z8.k_2) {
            z8.k_2 matched = (z8.k_2) a;
        } else if (a instanceof z8.d_2) {
            z8.d_2 matched = (z8.d_2) a;
        }
    }

    public z8.l_2 copy() {
        return new z8.l_2(this);
    }

    /**
     * The fields of state map in order: a to d are the animations, e to h the starts, and i to l
     * the motions, each group running x, y, scale, rotation.
     */
    public AnimationState(z8.l_2 state) {
        xPositionAnimation = new z8.k_2();
        yPositionAnimation = new z8.k_2();
        scaleAnimation = new z8.k_2();
        rotationAnimation = new z8.k_2();
        xPositionStart = new z8.a_2(0f);
        yPositionStart = new z8.a_2(0f);
        scaleStart = new z8.a_2(0f);
        rotationStart = new z8.a_2(0f);
        xPositionMotion = new z8.e_2();
        yPositionMotion = new z8.e_2();
        scaleMotion = new z8.e_2();
        rotationMotion = new z8.e_2();
        // If state holds null in a field, the null replaces the default built above.
        xPositionAnimation = state.a;
        yPositionAnimation = state.b;
        scaleAnimation = state.c;
        rotationAnimation = state.d;
        xPositionStart = state.e;
        yPositionStart = state.f;
        scaleStart = state.g;
        rotationStart = state.h;
        xPositionMotion = state.i;
        yPositionMotion = state.j;
        scaleMotion = state.k;
        rotationMotion = state.l;
    }
}
