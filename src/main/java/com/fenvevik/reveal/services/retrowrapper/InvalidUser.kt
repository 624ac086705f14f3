/*
 * Declares InvalidUser as another singleton ErrorType with no fields or members of its own.
 */
package com.fenvevik.reveal.services.retrowrapper

object InvalidUser : ErrorType()
