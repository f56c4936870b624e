package app.di;

import b2.w_2;

public abstract class ConstantsHolder {
    /**
     * One shared instance, created when the class is first loaded.
     */
    public static final w_2 config = new w_2(17, 0);
}
