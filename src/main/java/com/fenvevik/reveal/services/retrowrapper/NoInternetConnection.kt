/*
 * Single error kind ErrorConverter uses for connection, timeout, SSL and host-lookup failures.
 */
package com.fenvevik.reveal.services.retrowrapper

object NoInternetConnection : ErrorType()
