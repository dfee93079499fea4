/*
 * Puts the item id, null included, under "item_id" in the given map.
 */
package ru.talrolor.ui.goods.integration

class ItemIdEventParams(val itemId: String?) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        val params = event as HashMap<String, Any?>
        params.put("item_id", itemId)
    }
}
