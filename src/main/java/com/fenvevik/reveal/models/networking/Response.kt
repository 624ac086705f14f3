package com.fenvevik.reveal.models.networking

/**
 * Response data class holding the id of a generated report.
 */
data class Response(val reportGenerationId: String? = null)
