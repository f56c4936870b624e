package base;

/** Marks the host's home screen among its content screens. */
public interface HomeContent {
}
