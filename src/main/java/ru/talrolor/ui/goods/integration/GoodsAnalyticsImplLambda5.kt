/*
 * Adds the delivery, store, experiment and category fields of a product-page show event to an
 * analytics map. The map is passed in as the function argument and changed in place.
 */
package ru.talrolor.ui.goods.integration

class GoodsShowEventParams(
    val deliveryType: String?,
    val storeId: String?,
    val experiment: String?,
    val group: String?,
    val categoryId: String?,
    val categoryName: String?,
    val subcategoryId: String?,
    val subcategoryName: String?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        // The unchecked cast throws for null or for any non-HashMap argument. Erased generics
        // leave keys and values unchecked.
        val params = event as HashMap<String, Any?>
        // putAll overwrites keys that are already present. Null properties are stored as null
        // values rather than left out.
        params.putAll(
            mapOf(
                "delivery_type" to deliveryType,
                "store_id" to storeId,
                "experiment" to experiment,
                "group" to group,
                "source" to "product_page",
                "category_id" to categoryId,
                "category" to categoryName,
                "subcategory_id" to subcategoryId,
                "subcategory" to subcategoryName,
            )
        )
    }
}
