/*
 * Collects string pairs in order and copies them into a Bundle. A repeated key keeps its last
 * value.
 */
package app.analytics.events

import android.os.Bundle

class EventBundleBuilder {
    private val params = mutableListOf<Pair<String, String>>()

    fun toBundle(): Bundle =
        Bundle().apply { params.forEach { p -> putString(p.first, p.second) } }

    fun addParam(key: String, value: String) {
        params.add(key to value)
    }
}
