/*
 * Builds Retrofit instances that share one OkHttpClient and decode bodies with Jackson. The mapper
 * is either Jackson's default or one passed in by the caller.
 */
package com.fenvevik.reveal.services;

import api.ApiClient;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitFactory implements ApiClient {
    /**
     * Shared by every Retrofit built here, so its interceptors and connection pool apply to all
     * endpoints.
     */
    private final OkHttpClient client;

    public RetrofitFactory(OkHttpClient client) {
        this.client = client;
    }


    @Override
    public Retrofit createRetrofit(String baseURI) {
        return new Retrofit.Builder()
                .baseUrl(baseURI)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Same as the other overload, except that JSON is read and written with the supplied mapper's
     * settings instead of a default mapper.
     */
    public Retrofit createRetrofit(String baseUrl, ObjectMapper mapper) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .client(client)
                .build();
    }
}
