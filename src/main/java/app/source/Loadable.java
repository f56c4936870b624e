/*
 * Single-method contract for something that produces a value through load().
 */
package app.source;

public interface Loadable {
    Object load();
}
