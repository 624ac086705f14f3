package com.fenvevik.reveal.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The patient record that the migration endpoints answer with; no caller reads a field of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Patient
