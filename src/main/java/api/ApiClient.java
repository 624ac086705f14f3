package api;

import retrofit2.Retrofit;

/**
 * Builds a Retrofit instance for a base URL. RetrofitFactory implements it; the services and the
 * Dagger modules take it as their network client.
 */
public interface ApiClient {
    Retrofit createRetrofit(String baseURI);
}
