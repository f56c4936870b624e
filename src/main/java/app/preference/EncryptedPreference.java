package app.preference;

import android.content.SharedPreferences;
import com.squareup.moshi.Moshi;

/**
 * The app's encrypted preference store: the encrypted SharedPreferences that hold the login,
 * the base URL and the settings, with the Moshi instance that (de)serializes the stored JSON.
 */
public class EncryptedPreference {
    public final SharedPreferences sharedPreferences;
    public final Moshi moshi;

    public EncryptedPreference(SharedPreferences sharedPreferences, Moshi moshi) {
        this.sharedPreferences = sharedPreferences;
        this.moshi = moshi;
    }
}
