/*
 * Two marker values of the download state, IDLE and DOWNLOADING, compared by identity since equals
 * is not overridden.
 */
package app.tv.update;

public final class DownloadStateSimple implements PrivacyContextData {
    public static final DownloadStateSimple IDLE = new DownloadStateSimple();
    public static final DownloadStateSimple DOWNLOADING = new DownloadStateSimple();
}
