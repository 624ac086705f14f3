/*
 * Declares an empty final class with no members or behaviour.
 */
package com.fenvevik.reveal.manager;

public final class ManagerPlaceholder {}
