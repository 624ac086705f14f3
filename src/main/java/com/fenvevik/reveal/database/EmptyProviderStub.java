/*
 * Declares an empty final class in the database package with no members.
 */
package com.fenvevik.reveal.database;

public final class EmptyProviderStub {

}
