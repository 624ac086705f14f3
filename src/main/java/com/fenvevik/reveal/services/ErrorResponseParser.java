/*
 * Turns the error body of a failed Retrofit response into an ErrorResponse with the injected
 * Jackson mapper. When the body parses but carries no error details, the same text is read again
 * as a bare ErrorDetail and wrapped. The method returns null when there is no error body or
 * reading fails.
 */
package com.fenvevik.reveal.services;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.models.networking.ErrorResponse;

import java.io.IOException;

import javax.inject.Inject;

import logging.Logger;

import retrofit2.Response;

public final class ErrorResponseParser {

    private final ObjectMapper objectMapper;

    @Inject
    public ErrorResponseParser(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public ErrorResponse parseErrorResponse(Response response) {
        if (response.errorBody() != null) {
            try {
                // string() consumes the body, so the text is kept in a local and both parse
                // attempts reuse it.
                String errorBody = response.errorBody().string();
                ErrorResponse deserialized = objectMapper.readValue(errorBody, ErrorResponse.class);
                // Fall back to reading the body as a bare error detail
                if (deserialized.getErrorDetails() == null && objectMapper.canDeserialize(objectMapper.constructType(ErrorResponse.ErrorDetail.class))) {
                    deserialized = new ErrorResponse(String.valueOf(56565),
                            objectMapper.readValue(errorBody, ErrorResponse.ErrorDetail.class));
                }
                return deserialized;
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        // This is reached when there is no error body or after an IOException; Jackson parse
        // errors are IOExceptions too.
        return null;
    }
}
