/*
 * At invoke time, puts all stored entries into the caller's map, replacing matching keys.
 */
package ru.talrolor.ui.cart.integration

internal class MapPutAllParams(
    private val params: LinkedHashMap<String, Any?>
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        hashMap.putAll(params)
    }
}
