package listeners;

/** A listener a view may be handed; it is told nothing. */
public interface ViewListener {
}
