/*
 * Maps linear animation progress onto a scaled sine arc.
 */
package app.animation;

import android.animation.TimeInterpolator;

public class SineInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float linearProgress) {
        float amplitude = 1.25F, period = 0.65F;
        // Peaks at 1.25 near progress 0.77, then ends near 1.11 at progress 1.
        return (float) Math.sin(linearProgress * period * Math.PI) * amplitude;
    }
}
