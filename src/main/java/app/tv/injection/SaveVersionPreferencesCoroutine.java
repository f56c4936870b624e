/*
 * Coroutine body that writes three values into the repository's encrypted shared preferences:
 * false under the flag key, the installed version name under the version-name key, and the number
 * 4 under the number key. Each write uses its own editor and apply. d builds a fresh instance
 * carrying the repository and the new completion. k runs m on that instance with lc.k_2.a and
 * returns lc.k_2.a.
 */
package app.tv.injection;

import android.content.SharedPreferences;

import com.evderen.data.bridge.UpdateChecker;

import app.nativeconfig.NativeConfig;

import repository.PreferenceRepository;

import app.preference.EncryptedPreference;
import kotlin.ResultKt;

public final class SaveVersionPreferencesCoroutine extends rc.h_2 implements yc.p_2 {
    public final PreferenceRepository repository;

    public SaveVersionPreferencesCoroutine(PreferenceRepository repository, pc.d_2 completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final pc.d_2 d(Object value, pc.d_2 completion) {
        // value is ignored; only the repository and the completion reach the new instance.
        return new SaveVersionPreferencesCoroutine(this.repository, completion);
    }

    @Override
    public final Object k(Object scope, Object completion) {
        // The body runs on the new instance from d, and k returns lc.k_2.a rather than the result
        // of m.
        SaveVersionPreferencesCoroutine coroutine = (SaveVersionPreferencesCoroutine) this.d((id.v_2) scope, (pc.d_2) completion);
        lc.k_2 unit = lc.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object result) {
        qc.a_2 suspendResult = qc.a_2.COROUTINE_SUSPENDED;
        // If the incoming result holds a failure, it is rethrown here, so no preference is
        // written.
        ResultKt.throwOnFailure(result);
        PreferenceRepository preferenceRepository = this.repository;
        String flagKey = NativeConfig.INSTANCE.getFlagKey();
        Boolean flagValue = Boolean.FALSE;
        EncryptedPreference encryptedPreference = preferenceRepository.prefs;
        SharedPreferences sharedPreferences = encryptedPreference.sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // flagValue is always Boolean.FALSE, so the String, Float, Integer and Long checks all
        // fail and the last branch stores false with putBoolean.
        if ((Object) flagValue instanceof String) {
            editor.putString(flagKey, (String) (Object) flagValue);
        } else if ((Object) flagValue instanceof Float) {
            editor.putFloat(flagKey, ((Number) (Object) flagValue).floatValue());
        } else if ((Object) flagValue instanceof Integer) {
            editor.putInt(flagKey, ((Number) (Object) flagValue).intValue());
        } else if ((Object) flagValue instanceof Long) {
            editor.putLong(flagKey, ((Number) (Object) flagValue).longValue());
        } else {
            editor.putBoolean(flagKey, flagValue.booleanValue());
        }
        // apply updates memory at once and writes to disk in the background. The three edits are
        // applied one by one, not as one batch.
        editor.apply();
        String value2 = NativeConfig.INSTANCE.getVersionNameKey();
        EncryptedPreference encryptedPreference2 = preferenceRepository.prefs;
        SharedPreferences sharedPreferences2 = encryptedPreference2.sharedPreferences;
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        // The version name stored is whatever UpdateChecker.installedVersionName returns when this
        // runs.
        editor2.putString(value2, UpdateChecker.installedVersionName());
        editor2.apply();
        String value = NativeConfig.INSTANCE.getNumberKey();
        Number numberValue = 4;
        EncryptedPreference encryptedPreference3 = preferenceRepository.prefs;
        SharedPreferences sharedPreferences3 = encryptedPreference3.sharedPreferences;
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        // numberValue is the Integer 4, so neither the String nor the Float check matches and
        // putInt stores 4.
        if ((Object) numberValue instanceof String) {
            editor3.putString(value, (String) (Object) numberValue);
        } else if (numberValue instanceof Float) {
            editor3.putFloat(value, numberValue.floatValue());
        } else {
            editor3.putInt(value, numberValue.intValue());
        }
        editor3.apply();
        return lc.k_2.a;
    }
}
