package app.content

import com.fenvevik.reveal.R

/**
 * Has one entry, SUPPLIES, with order 0, a row layout and event type 11.
 */
enum class SupplyEntry(private val order: Int, private val layout: Int, val eventType: Int) {
    SUPPLIES(0, R.layout.supply_entry, 11),
}
