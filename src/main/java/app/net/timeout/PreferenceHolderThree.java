package app.net.timeout;

import ma.a1_2;
import app.preference.EncryptedPreference;

/**
 * Keeps the given encrypted preference store for later use.
 */
public final class PreferenceHolderThree {
   public final EncryptedPreference prefs;

   public PreferenceHolderThree(EncryptedPreference encryptedPreference) {
      a1_2.p(encryptedPreference, "encryptedPreference");
      this.prefs = encryptedPreference;
   }
}
