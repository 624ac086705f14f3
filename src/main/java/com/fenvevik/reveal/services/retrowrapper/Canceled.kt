/*
 * Declares Canceled as a stateless singleton ErrorType, so every reference shares one instance.
 */
package com.fenvevik.reveal.services.retrowrapper

object Canceled: ErrorType()
