package causes;

/** One possible cause of a glucose event and the consideration shown under it. */
public class CausePair {
    public final String cause;
    public final String consideration;

    public CausePair(String cause, String consideration) {
        this.cause = cause;
        this.consideration = consideration;
    }
}
