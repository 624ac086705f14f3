/*
 * Immutable pair of an integer numerator and denominator, kept exactly as given with no reduction
 * or check, so a zero denominator is accepted. ZERO is 0/1 and ONE is 1/1.
 */
package app.camera.resolution;

import androidx.annotation.NonNull;

public final class Ratio{
    @NonNull
    public static final Ratio ZERO = new Ratio(0, 1);
    @NonNull
    public static final Ratio ONE = new Ratio(1, 1);

    private final int numerator;
    private final int denominator;

    public Ratio(int numerator, int denominator){
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getDenominator(){
        return denominator;
    }

    public int getNumerator(){
        return numerator;
    }
}
