/*
 * Caches a category list together with the store id, delivery type and receiving address id read
 * from AddressesService when the list is saved. Two coroutines launched on the given scope collect
 * the delivery-mode and receiving-address flows and reset every cached field to its default when
 * an emission differs from the stored values. isCacheActual compares the stored keys with the
 * service's current cached values and is true only when all match and the list is non-empty.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoodsCategoriesDataSourceImpl(
    scope: CoroutineScope,
    private val addressesService: AddressesService,
) : GoodsCategoriesDataSource {

    override var addressId: Long? = null
        private set
    override var categoriesScreenSource: CatalogSource? = null
    /**
     * Set only by saveGoodsCategories and exposed only as text through deliveryStoreId.
     */
    private var storeId: Int? = null
    override var listingScreenSource: SearchSource? = null
    override var subCategoriesScreenSource: CatalogSource? = null
    override var goodsCategories = listOf<Category>()
        private set
    override var deliveryType: DeliveryType = DeliveryType.delivery
        private set

    init {
        // Drop the cached categories when the delivery mode or its store changes.
        scope.launch {
            addressesService.cachedDeliveryModeDataFlow.collect {
                // A null emission always resets, because its null type never equals the non-null
                // deliveryType.
                if (deliveryType != it?.type || storeId != it?.storeId) {
                    goodsCategories = listOf()
                    storeId = null
                    deliveryType = DeliveryType.delivery
                    addressId = null
                }
            }
        }

        // Drop the cached categories when the selected receiving address changes.
        scope.launch {
            addressesService.cachedSelectedReceivingAddressFlow.collect {
                // A null emission resets only while addressId is non-null, since null equals null.
                if (addressId != it?.id) {
                    goodsCategories = listOf()
                    storeId = null
                    deliveryType = DeliveryType.delivery
                    addressId = null
                }
            }
        }
    }

    override val deliveryStoreId: String?
        get() = storeId?.toString()

    override val isCacheActual: Boolean?
        get() {
            // Missing current values fall back to 0 or DeliveryType.delivery; any mismatch means
            // stale.
            if (storeId != (addressesService.cachedSelectedPickupAddress?.id ?: 0)) {
                return false
            }
            if (deliveryType != (addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery)) {
                return false
            }
            if (addressId != (addressesService.cachedSelectedReceivingAddress?.id ?: 0)) {
                return false
            }
            // Matching keys with an empty list still report not actual.
            return goodsCategories.isNotEmpty()
        }

    override fun saveGoodsCategories(goodsCategories: List<Category>) {
        this.goodsCategories = goodsCategories
        // All three keys are read at save time, tagging the list with the context of that moment.
        storeId = addressesService.cachedDeliveryModeData?.storeId
        deliveryType = addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery
        addressId = addressesService.cachedSelectedReceivingAddress?.id
    }
}
