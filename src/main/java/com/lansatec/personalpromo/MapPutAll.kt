/*
 * Copies every entry of a prepared LinkedHashMap into the invoked map, overwriting keys already
 * there.
 */
package com.lansatec.personalpromo

import java.util.HashMap
import java.util.LinkedHashMap

internal class MapPutAll(private val values: LinkedHashMap<String, Any>) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += values
    }
}
