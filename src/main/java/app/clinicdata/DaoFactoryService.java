package app.clinicdata;

import android.content.Context;

import javax.inject.Inject;

/**
 * Hands out the local stores that the analytics reporter reads: paired meters, clinic requests
 * and the user profile.
 */
public class DaoFactoryService {
    private final Context context;

    @Inject
    public DaoFactoryService(Context context) {
        this.context = context;
    }

    public DeviceCounter meterDao() {
        return new DeviceDataSource(context);
    }

    public RequestSource clinicRequestDao() {
        return new RequestStore(context);
    }

    public UserProfileStore userProfileDao() {
        return new UserProfileStore(context);
    }
}
