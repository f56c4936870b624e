package app.download;

/**
 * Told of a download's progress: ProgressBody's source reports the bytes read to the listener that
 * the interceptor holds (the update screen's UpdateModelAction).
 */
public interface CacheListener {
}
