/*
 * Supplies a factory method that builds a new w_2 from the context, app config, available-cameras
 * limiter and retry timeout it is given, passing each through unchanged.
 */
package app.camera;

import android.content.Context;

import androidx.camera.camera2.internal.w_2;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.N_2;
import androidx.camera.core.s_2;

public final class CameraXInitializer implements D_2.a_2 {

    @Override
    public final D_2 a(
            Context context,
            N_2 appConfig,
            s_2 availableCamerasLimiter,
            long cameraOpenRetryMaxTimeoutInMillis)
            throws InitializationException {
        // Any InitializationException raised while constructing w_2 passes straight to the caller;
        // nothing is cached between calls.
        return new w_2(context, appConfig, availableCamerasLimiter,
                        cameraOpenRetryMaxTimeoutInMillis);
    }
}
