package listeners;

/** Told when a glucose value is past the meter's high or low limit, and when that is cleared. */
public interface HiLoListener {
    void onHiLoAlert();

    void showHighLimit(String limit, int color);

    void showLowLimit(String limit, int color);

    void clear();
}
