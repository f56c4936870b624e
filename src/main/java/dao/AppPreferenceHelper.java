package dao;

import app.preference.EncryptedPreference;

/**
 * Reads the legacy REST back end's base URL. The back end is not named in the code, so the URL
 * comes from the setting evderen.legacy.url (a system property), as the README says.
 */
public final class AppPreferenceHelper {
    public static final String BASE_URL_PROPERTY = "evderen.legacy.url";

    private AppPreferenceHelper() {
    }

    public static String getBaseUrl(EncryptedPreference preference) {
        // The native paths are appended to it, and Retrofit takes a base URL only with its closing slash.
        String url = System.getProperty(BASE_URL_PROPERTY, "http://localhost/");
        return url.endsWith("/") ? url : url + "/";
    }
}
