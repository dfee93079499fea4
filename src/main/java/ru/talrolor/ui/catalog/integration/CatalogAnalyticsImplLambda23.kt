/*
 * Adds delivery, store, experiment-group and category and subcategory parameters to an analytics
 * map that is passed in when the function is invoked.
 */
package ru.talrolor.ui.catalog.integration

internal class CatalogAnalyticsImplLambda23(
    private val deliveryType: String?,
    private val storeId: String?,
    private val experiment: String?,
    private val group: String?,
    private val categoryId: String?,
    private val category: String?,
    private val subcategoryId: String?,
    private val subcategory: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // source is fixed to "listing", so any earlier source entry in the map is replaced, and
        // nullable fields still produce their keys with null values.
        map.putAll(
            mapOf(
                "delivery_type" to deliveryType,
                "store_id" to storeId,
                "experiment" to experiment,
                "group" to group,
                "source" to "listing",
                "category_id" to categoryId,
                "category" to category,
                "subcategory_id" to subcategoryId,
                "subcategory" to subcategory,
            )
        )
    }

}
