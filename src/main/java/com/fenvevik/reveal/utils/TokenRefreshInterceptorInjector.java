/*
 * Assigns authenticationService directly to TokenRefreshInterceptor's package-visible field.
 */
package com.fenvevik.reveal.utils;

import com.fenvevik.reveal.services.AuthenticationService;


public final class TokenRefreshInterceptorInjector {
    public static void injectAuthenticationService(TokenRefreshInterceptor instance, AuthenticationService authenticationService) {
        instance.authenticationService = authenticationService;
    }
}
