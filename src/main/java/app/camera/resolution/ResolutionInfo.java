/*
 * Holds an Android Size and a rotation in degrees. The public constructor sets both and nothing
 * changes them afterwards. Any int is accepted as the rotation.
 */
package app.camera.resolution;

import android.util.Size;

import androidx.annotation.NonNull;

public final class ResolutionInfo{
    @NonNull
    public static final ResolutionInfo DEFAULT = new ResolutionInfo();

    private Size resolution;
    private int rotationDegrees;

    private ResolutionInfo(){
        resolution = null;
        rotationDegrees = 0;
    }

    public Size getResolution(){
        return resolution;
    }

    public int getRotationDegrees(){
        return rotationDegrees;
    }

    public ResolutionInfo(@NonNull final Size resolution, final int rotationDegrees){
        this.resolution = resolution;
        this.rotationDegrees = rotationDegrees;
    }
}
