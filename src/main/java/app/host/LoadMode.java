/*
 * Two modes for a load: the first load, or a reload.
 */
package app.host;

public enum LoadMode {
    INIT,
    RELOAD
}
