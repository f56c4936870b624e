// Stand-in for R8's marker annotation on the classes it synthesizes (com.android.tools.r8.annotations,
// written by the R8 compiler into its output and served by no registry): the elements the first
// commit's synthesized classes give.
package com.android.tools.r8.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();

    int apiLevel();
}
