package api;

import com.fenvevik.devicesync.network.NetworkApi;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The meter-sync cloud (licence and analytics). Its address is the setting devicesync.api.url,
 * by default this machine.
 */
public final class LicenseApiService {
    private static NetworkApi api;

    private LicenseApiService() {
    }

    public static synchronized NetworkApi getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("devicesync.api.url", "http://localhost:8089/"))
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build()
                    .create(NetworkApi.class);
        }
        return api;
    }
}
