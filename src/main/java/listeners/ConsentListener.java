package listeners;

/** Told the user's answer to a consent dialog. */
public interface ConsentListener {
    void onConsent(boolean consent);

    void onAccept();
}
