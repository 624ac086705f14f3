/*
 * Converts objects into flat string-keyed maps by serializing them with Gson and reading the
 * result back as an org.json JSONObject, and reads whole input streams as UTF-8 text. Both public
 * map methods go through forEachJsonKey, which does this round trip and hands each top-level key
 * to a typed put helper.
 */
package com.fenvevik.reveal.utils

import com.google.gson.Gson
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

object JsonMapper {
    @JvmStatic
    fun toIntMap(obj: Any): Map<String, Int> {
        val map: MutableMap<String, Int> = HashMap()
        forEachJsonKey(obj) { key, `object` -> putIntValue(map, key, `object`) }
        return map
    }

    private fun putIntValue(map: MutableMap<String, Int>, key: String, jsonObj: JSONObject) {
        // getInt throws JSONException when the value cannot be read as an int, so one non-numeric
        // field makes the whole toIntMap call fail.
        map[key] = jsonObj.getInt(key)
    }

    private fun putStringValue(map: MutableMap<String, String>, key: String, jsonObj: JSONObject) {
        map[key] = jsonObj.getString(key)
    }

    fun toMapList(obj: List<Any>): List<Map<String, String>> {
        val result: MutableList<Map<String, String>> = ArrayList()
        for (`object` in obj) {
            result.add(toStringMap(`object`))
        }
        return result
    }

    fun toStringMap(obj: Any): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        forEachJsonKey(obj) { key, `object` -> putStringValue(map, key, `object`) }
        return map
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun readStreamAsString(`is`: InputStream?): String? {
        try {
            // The stream is read to its end. A null stream throws NullPointerException, which
            // is not caught here.
            val buffer = `is`!!.readBytes()
            return String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            Logger.LogInstance.log(e.localizedMessage)
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                Logger.LogInstance.log(e.localizedMessage)
            }
        }
        // Reached only after an IOException while reading, and by then the finally block has
        // already closed the stream.
        return null
    }

    private fun forEachJsonKey(obj: Any, adapter: (String, JSONObject) -> Unit) {
        val gson = Gson()
        try {
            // Gson leaves out null fields by default, so they produce no key. An object that
            // serializes to something other than a JSON object, such as a list or a string, makes
            // the JSONObject constructor throw.
            val `object` = JSONObject(gson.toJson(obj))
            val keys = `object`.keys()
            while (keys.hasNext()) {
                val key = keys.next() as String
                adapter.invoke(key, `object`)
            }
        } catch (e: JSONException) {
            throw JSONException(e)
        }
    }
}
