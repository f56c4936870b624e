/*
 * Stores the EncryptedPreference it is given in prefs after a Kotlin non-null check; a null
 * argument throws.
 */
package app.net.timeout;

import app.preference.EncryptedPreference;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceHolder {
   public final EncryptedPreference prefs;

   public PreferenceHolder(EncryptedPreference encryptedPreference) {
      Intrinsics.checkNotNullParameter(encryptedPreference, "encryptedPreference");
      this.prefs = encryptedPreference;
   }
}
