/*
 * Immutable bundle of an aspect Ratio, an optional ResolutionInfo, an optional SizeFilter and an
 * int mode, created through the nested Builder. A new Builder starts from Ratio.ZERO, two nulls
 * and mode 0. fromSelector instead copies an existing selector's four values, so a caller can
 * change some of them and build a new selector while the original stays as it was.
 */
package app.camera.resolution;

import androidx.annotation.NonNull;

public final class ResolutionSelector{
    private final SizeFilter sizeFilter;
    private final ResolutionInfo resolutionInfo;
    @NonNull
    private final Ratio aspectRatio;
    private final int resolutionMode;

    /**
     * Package-private, so code outside this package gets instances only through Builder.build.
     * Values are stored as passed, with no checks.
     */
    ResolutionSelector(@NonNull final Ratio aspectRatio, final ResolutionInfo resolutionInfo, final
                       SizeFilter sizeFilter, final int resolutionMode){
        this.aspectRatio = aspectRatio;
        this.resolutionInfo = resolutionInfo;
        this.sizeFilter = sizeFilter;
        this.resolutionMode = resolutionMode;
    }

    public int getResolutionMode(){
        return resolutionMode;
    }

    @NonNull
    public Ratio getAspectRatio(){
        return aspectRatio;
    }

    public SizeFilter getSizeFilter(){
        return sizeFilter;
    }

    public ResolutionInfo getResolutionInfo(){
        return resolutionInfo;
    }

    /**
     * Each setter overwrites one field and returns this for chaining. build may be called more
     * than once, and each call makes a new selector from the current values.
     */
    public static final class Builder{
        @NonNull
        private Ratio aspectRatio;
        private ResolutionInfo resolutionInfo;
        private SizeFilter sizeFilter;
        private int resolutionMode;

        public Builder(){
            aspectRatio = Ratio.ZERO;
            resolutionInfo = null;
            sizeFilter = null;
            resolutionMode = 0;
        }

        /**
         * Copies references, so the new builder shares the source's Ratio, ResolutionInfo and
         * SizeFilter objects rather than duplicates of them.
         */
        private Builder(@NonNull final ResolutionSelector selector){
            aspectRatio = selector.getAspectRatio();
            resolutionInfo = selector.getResolutionInfo();
            sizeFilter = selector.getSizeFilter();
            resolutionMode = selector.getResolutionMode();
        }

        @NonNull
        public static Builder fromSelector(@NonNull final ResolutionSelector selector){
            return new Builder(selector);
        }

        @NonNull
        public ResolutionSelector build(){
            return new ResolutionSelector(aspectRatio, resolutionInfo, sizeFilter, resolutionMode);
        }

        @NonNull
        public Builder setResolutionMode(final int resolutionMode){
            this.resolutionMode = resolutionMode;
            return this;
        }

        @NonNull
        public Builder setAspectRatio(@NonNull final Ratio aspectRatio){
            this.aspectRatio = aspectRatio;
            return this;
        }

        @NonNull
        public Builder setSizeFilter(@NonNull final SizeFilter sizeFilter){
            this.sizeFilter = sizeFilter;
            return this;
        }

        @NonNull
        public Builder setResolutionInfo(@NonNull final ResolutionInfo info){
            this.resolutionInfo = info;
            return this;
        }
    }
}
