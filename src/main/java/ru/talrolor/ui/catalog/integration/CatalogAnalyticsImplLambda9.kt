/*
 * Writes carousel analytics into the caller's map: source is the listing name's name in lowercase,
 * followed by the numeric carousel id and the carousel name.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.goods.analytics.GoodsListingName

class CatalogAnalyticsImplLambda9(
    private val carouselId: Int,
    private val listingName: GoodsListingName,
    private val carouselName: String,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        // Existing source, carousel_id or carousel_name entries in params are replaced.
        params += mapOf(
            "source" to listingName.name.lowercase(),
            "carousel_id" to carouselId,
            "carousel_name" to carouselName,
        )
    }

}
