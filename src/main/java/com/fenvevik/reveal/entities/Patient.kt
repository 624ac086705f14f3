package com.fenvevik.reveal.entities

/**
 * The patient record that the migration endpoints answer with; no caller reads a field of it.
 */
class Patient
