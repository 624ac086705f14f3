package com.fenvevik.reveal.entities

import org.json.JSONArray
import org.json.JSONException

/**
 * An item the web store reports as bought, from the JSON list its purchase message carries
 * (objects with a "name").
 */
class PurchasedItem(val name: String) {
    companion object {
        /** The items of the message; null when it is not a JSON list. */
        @JvmStatic
        fun parseList(message: String?): List<PurchasedItem>? {
            if (message == null) return null
            return try {
                val array = JSONArray(message)
                (0 until array.length()).map { i ->
                    val item = array.opt(i)
                    PurchasedItem(if (item is org.json.JSONObject) item.optString("name") else item.toString())
                }
            } catch (e: JSONException) {
                logging.Logger.e(e, "Unreadable purchase message")
                null
            }
        }
    }
}
