/*
 * Copies all captured entries into the given map, overwriting values under keys it already has.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap
import java.util.LinkedHashMap

class PutAllEntries(
    private val entries: LinkedHashMap<String, Any>,
) : (HashMap<String, Any>) -> Unit {
    override fun invoke(map: HashMap<String, Any>) {
        map.putAll(entries)
    }
}
