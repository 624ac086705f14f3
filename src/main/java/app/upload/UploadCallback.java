package app.upload;

/**
 * Told when stored meter analytics events were uploaded.
 */
public interface UploadCallback {
    void onUploadComplete();
}
