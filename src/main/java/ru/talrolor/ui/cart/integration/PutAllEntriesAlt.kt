/*
 * Adds every captured entry to the given map; existing keys take the captured values.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap
import java.util.LinkedHashMap

class PutAllEntriesAlt(
	private val entries: LinkedHashMap<String, Any>,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map.putAll(entries)
	}
}
