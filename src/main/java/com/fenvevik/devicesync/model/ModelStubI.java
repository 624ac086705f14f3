/*
 * Declares an empty final class; instances carry no state or behaviour.
 */
package com.fenvevik.devicesync.model;

public final class ModelStubI {

}
