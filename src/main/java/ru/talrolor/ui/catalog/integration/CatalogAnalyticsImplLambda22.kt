/*
 * Fills a caller-supplied analytics parameter map with a result flag plus hub, item, barcode,
 * error and cart values when invoked as a one-argument function.
 */
package ru.talrolor.ui.catalog.integration

internal class CatalogAnalyticsImplLambda22(
    private val hubName: String?,
    private val itemId: String?,
    private val barcode: String?,
    private val errorCode: String?,
    private val errorMessage: String?,
    private val cartId: String?,
    private val result: Boolean,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // putAll replaces any keys already in the map, and null fields are stored as null entries
        // rather than left out; item_name is always written as null.
        map.putAll(
            mapOf(
                "result" to result,
                "hub_name" to hubName,
                "item_id" to itemId,
                "item_name" to null,
                "barcode" to barcode,
                "error_code" to errorCode,
                "error_message" to errorMessage,
                "cart_id" to cartId,
            )
        )
    }

}
