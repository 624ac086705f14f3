package listeners;

/** Told the serving the user picked: the fraction's value and the whole servings. */
public interface CarbCalculationListener {
    void onCarbCalculated(float fractionValue, int serving);
}
