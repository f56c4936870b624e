/*
 * HomeUpdate with no payload; equality is identity, so use the shared instance.
 */
package app.tv.home;

public final class NoUpdate extends HomeUpdate {
    public static final NoUpdate instance = new NoUpdate();
}
