/*
 * Holds an error, payload, timestamp, status and path; every field defaults to null.
 */
package com.fenvevik.reveal.models.networking

data class AGPReportResponse (
    val error: String? = null,
    val response: Response? = null,
    val timestamp: String? = null,
    val status: Int? = null,
    val path: String? = null
)
