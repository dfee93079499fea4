package ru.talrolor.ui.catalog.integration

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds one category list with the delivery type, store and address it was saved under. The screen
 * sources are never cleared by the watchers below.
 */
class GoodsCategoriesDataSourceImpl(
    scope: CoroutineScope,
    private val addressesService: AddressesService,
) : GoodsCategoriesDataSource {

    private var addressId: Long? = null
    private var categoryScreenSource: CatalogSource? = null
    private var deliveryStoreId: Int? = null
    private var listingScreenSource: SearchSource? = null
    private var subCategoryScreenSource: CatalogSource? = null
    private var goodsCategories = listOf<Category>()
    private var deliveryType: DeliveryType = DeliveryType.delivery

    init {
        // Drop the cached categories when the delivery mode or its store changes.
        scope.launch {
            addressesService.cachedDeliveryModeDataFlow.collect {
                // A null mode has a null type, which never equals the stored type, so losing the
                // mode also clears the list.
                if (deliveryType != it?.type || deliveryStoreId != it?.storeId) {
                    goodsCategories = listOf()
                    deliveryStoreId = null
                    // After a reset, an emission with the delivery type and no store leaves the
                    // list alone.
                    deliveryType = DeliveryType.delivery
                    addressId = null
                }
            }
        }

        // Drop the cached categories when the selected receiving address changes.
        scope.launch {
            addressesService.cachedSelectedReceivingAddressFlow.collect {
                // A null address counts as a change unless the stored id is also null.
                if (addressId != it?.id) {
                    goodsCategories = listOf()
                    deliveryStoreId = null
                    deliveryType = DeliveryType.delivery
                    addressId = null
                }
            }
        }
    }

    override fun getAddressId(): Long? {
        return addressId
    }

    override fun getCategoriesScreenSource(): CatalogSource? {
        return categoryScreenSource
    }

    override fun getDeliveryStoreId(): String? {
        return deliveryStoreId.toString()
    }

    override fun getDeliveryType(): DeliveryType {
        return deliveryType
    }

    override fun getGoodsCategories(): List<Category> {
        return goodsCategories
    }

    override fun getListingScreenSource(): SearchSource? {
        return listingScreenSource
    }

    override fun getSubCategoriesScreenSource(): CatalogSource? {
        return subCategoryScreenSource
    }

    /**
     * Each key mismatch returns false before the list is checked. No shown path returns null.
     */
    override fun isCacheActual(): Boolean? {
        if (deliveryStoreId != (addressesService.cachedSelectedPickupAddress?.id ?: 0)) {
            return false
        }
        if (deliveryType != (addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery)) {
            return false
        }
        if (addressId != (addressesService.cachedSelectedReceivingAddress?.id ?: 0)) {
            return false
        }
        // An empty saved list is never reported as current, so it gets loaded again.
        return goodsCategories.isNotEmpty()
    }

    override fun saveGoodsCategories(goodsCategories: List<Category>) {
        this.goodsCategories = goodsCategories
        // The key values are read from the service when the list is saved, not when it was
        // fetched.
        deliveryStoreId = addressesService.cachedDeliveryModeData?.storeId
        deliveryType = addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery
        addressId = addressesService.cachedSelectedReceivingAddress?.id
    }

    override fun setCategoriesScreenSource(categoryScreenSource: CatalogSource?) {
        this.categoryScreenSource = categoryScreenSource
    }

    override fun setListingScreenSource(listingScreenSource: SearchSource) {
        this.listingScreenSource = listingScreenSource
    }

    override fun setSubCategoriesScreenSource(subCategoryScreenSource: CatalogSource?) {
        this.subCategoryScreenSource = subCategoryScreenSource
    }
}
