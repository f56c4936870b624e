package app.player.tasks;

/** TvPlayerActivity's injector: the activity component is one. The player has no injected fields. */
public interface PlayerEntryPoint {
}
