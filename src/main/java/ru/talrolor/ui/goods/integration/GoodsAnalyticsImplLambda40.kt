/*
 * Adds listing item id lists, recommendation id, main SKU, model type, features and item prices to
 * the passed parameter map, all as prebuilt strings, overwriting existing values under those keys.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.goods.analytics.GoodsListingName

public class GoodsAnalyticsImplLambda40(
    private val itemIdList: String,
    private val listingName: GoodsListingName,
    private val noPhotoItemIdList: String,
    private val recommendationId: String,
    private val mainSku: String,
    private val modelType: String,
    private val features: String,
    private val itemPrice: String,
    private val itemFullPrice: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        // source comes from the passed listing name, while listing_name is always the PRODUCT_PAGE
        // constant; both are converted through toLoNaming.
        val map = mapOf<String, Any?>("item_id_list" to itemIdList, "source" to listingName.toLoNaming(), "no_photo_item_id_list" to noPhotoItemIdList, "recommendation_id" to recommendationId, "main_sku" to mainSku, "model_type" to modelType, "features" to features, "item_price" to itemPrice, "item_full_price" to itemFullPrice, "listing_name" to GoodsListingName.PRODUCT_PAGE.toLoNaming())
        p1.putAll(map)
    }
}
