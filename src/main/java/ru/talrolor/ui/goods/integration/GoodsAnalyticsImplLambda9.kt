/*
 * Sets "source" to "product_page" in the given map, replacing any earlier value.
 */
package ru.talrolor.ui.goods.integration

class ProductPageSourceEventParams : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        val params = event as HashMap<String, Any?>
        params.put("source", "product_page")
    }
}
