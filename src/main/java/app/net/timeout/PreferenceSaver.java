/*
 * Copies seven entries of a resolved config map into EncryptedPreference's SharedPreferences. The
 * NativeConfig getters supply both the map keys and the preference keys. Missing string values
 * become empty strings, the M value is blanked when a native list entry contains it, D is stored
 * as an int, and P is removed when absent. Each key is written with its own editor and apply(), so
 * the writes are separate and asynchronous.
 */
package app.net.timeout;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;

import app.nativeconfig.NativeConfig;
import app.preference.EncryptedPreference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PreferenceSaver {
   public final EncryptedPreference prefs;

   public PreferenceSaver(EncryptedPreference encryptedPreference) {
      Intrinsics.checkNotNullParameter(encryptedPreference, "encryptedPreference");
      this.prefs = encryptedPreference;
   }

   /**
    * Every value read from the map is cast to String, so a value of any other type throws
    * ClassCastException. The native key getters are called again when the values are written.
    */
   public final void savePreferences(LinkedHashMap resolvedConfig) {
      NativeConfig config = NativeConfig.INSTANCE;
      String mValue = (String) resolvedConfig.get(config.getConfigM());
      String empty = "";
      if (mValue == null) {
         mValue = "";
      }

      // A value that matches an entry of the native list is stored as empty
      String[] listedValues = config.getConfigList();
      boolean listed = false;
      for (String listedValue : listedValues) {
         // The match is case-sensitive and checks whether the list entry contains mValue. For
         // example, "ab" matches the entry "xaby". A missing M gives "", which every entry
         // contains, so a non-empty list always leads to "" being stored.
         if (StringsKt.contains(listedValue, mValue, false)) {
            listed = true;
            break;
         }
      }

      String savedM = listed ? "" : mValue;
      String qRaw = (String) resolvedConfig.get(config.getConfigQ());
      String qValue = qRaw == null ? "" : qRaw;
      String iRaw = (String) resolvedConfig.get(config.getConfigI());
      String iValue = iRaw == null ? "" : iRaw;
      String sRaw = (String) resolvedConfig.get(config.getConfigS());
      String sValue = sRaw == null ? "" : sRaw;
      String nRaw = (String) resolvedConfig.get(config.getConfigN());
      String nValue = nRaw != null ? nRaw : empty;
      String dRaw = (String) resolvedConfig.get(config.getConfigD());
      // Unlike the values above, dRaw and pValue keep null here with no empty-string default.
      String pValue = (String) resolvedConfig.get(config.getConfigP());

      String mKey = config.getConfigM();
      SharedPreferences.Editor mEditor = this.prefs.sharedPreferences.edit();
      mEditor.putString(mKey, savedM);
      mEditor.apply();

      String qKey = config.getConfigQ();
      SharedPreferences reader = this.prefs.sharedPreferences;
      SharedPreferences.Editor qEditor = reader.edit();
      qEditor.putString(qKey, qValue);
      qEditor.apply();

      String iKey = config.getConfigI();
      SharedPreferences.Editor iEditor = reader.edit();
      iEditor.putString(iKey, iValue);
      iEditor.apply();

      String sKey = config.getConfigS();
      SharedPreferences.Editor sEditor = reader.edit();
      sEditor.putString(sKey, sValue);
      sEditor.apply();

      String nKey = config.getConfigN();
      SharedPreferences.Editor nEditor = reader.edit();
      nEditor.putString(nKey, nValue);
      nEditor.apply();

      // The D value is stored as a number, 0 when missing or not parseable
      String dKey = config.getConfigD();
      int dParsed = 0;
      if (dRaw != null) {
         // toIntOrNull returns null for "12a" or for a number outside int range, which leaves 0;
         // "42" stores 42.
         Integer parsed = kotlin.text.StringsKt.toIntOrNull(dRaw);
         if (parsed != null) {
            dParsed = parsed;
         }
      }

      Number dNumber = dParsed;
      SharedPreferences.Editor dEditor = reader.edit();
      // dNumber always holds a boxed int, so only the putInt branch runs, and it also runs for the
      // 0 default.
      if ((Object) dNumber instanceof String) {
         dEditor.putString(dKey, (String) (Object) dNumber);
      } else if (dNumber instanceof Float) {
         dEditor.putFloat(dKey, dNumber.floatValue());
      } else {
         dEditor.putInt(dKey, dNumber.intValue());
      }

      dEditor.apply();

      String pKey = config.getConfigP();
      SharedPreferences.Editor pEditor = reader.edit();
      // pValue is declared String, so any non-null P takes this branch. Only a null P falls
      // through, and its key is removed.
      if (pValue instanceof String) {
         pEditor.putString(pKey, pValue);
      } else if ((Object) pValue instanceof Float) {
         pEditor.putFloat(pKey, ((Number) (Object) pValue).floatValue());
      } else if ((Object) pValue instanceof Integer) {
         pEditor.putInt(pKey, ((Number) (Object) pValue).intValue());
      } else if ((Object) pValue instanceof Long) {
         pEditor.putLong(pKey, ((Number) (Object) pValue).longValue());
      } else if ((Object) pValue instanceof Boolean) {
         pEditor.putBoolean(pKey, (Boolean) (Object) pValue);
      } else if (pValue == null) {
         pEditor.remove(pKey);
      } else {
         pValue = this.prefs.moshi.adapter(String.class).toJson(pValue);
         pEditor.putString(pKey, pValue);
      }

      pEditor.apply();
   }
}
