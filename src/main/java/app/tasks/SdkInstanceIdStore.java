package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.UUID;

/**
 * Keeps an instance id in shared preferences, generating a random UUID the first time it is read.
 *
 */
public class SdkInstanceIdStore {

    /**
     * The registration lists DateTimeUtils and Context as dependencies and builds instances through
     * MeterConnectionService.
     */
    @NonNull
    public static final Component<?> component = Component.e(SdkInstanceIdStore.class)
        .add(Dependency.l(DateTimeUtils.class))
        .add(Dependency.l(Context.class))
        .factory(new MeterConnectionService())
        .build();

    private static final String ML_SDK_INSTANCE_ID = "ml_sdk_instance_id";

    @NonNull
    protected final Context context;

    public SdkInstanceIdStore(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads reading for the first time cannot each create and store a
     * different id. The lock belongs to this instance only.
     */
    @NonNull
    public synchronized String getInstanceId() {
        String instanceId = getPreferences().getString(ML_SDK_INSTANCE_ID, null);
        if (instanceId != null) {
            return instanceId;
        }
        instanceId = UUID.randomUUID().toString();
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // read already returns this id.
        getPreferences().edit().putString(ML_SDK_INSTANCE_ID, instanceId).apply();
        return instanceId;
    }

    @NonNull
    protected final SharedPreferences getPreferences() {
      // The file name is fixed, so every instance and every caller shares one stored id.
      return context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }
}
