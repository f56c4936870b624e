package app.tv.update;

/**
 * A state of the update's download, carried in TVUpdateViewModel's state: idle, downloading, or
 * the downloaded file or uri that the install starts from.
 */
public interface PrivacyContextData {
}
