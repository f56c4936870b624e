/*
 * Single shared idle state, which SearchStateCollector skips without touching the list.
 */
package ui.search;

public final class IdleState extends SearchState {
    public static final IdleState INSTANCE = new IdleState();
}
