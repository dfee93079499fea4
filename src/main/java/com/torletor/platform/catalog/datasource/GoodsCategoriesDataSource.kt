package com.torletor.platform.catalog.datasource

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.entity.Category

/**
 * Источник списка категорий и параметров области доставки.
 */
interface GoodsCategoriesDataSource {
    /**
     * Список всех категорий.
     */
    val goodsCategories: List<Category>

    /**
     * Источник перехода на экран со списком категорий.
     */
    var categoriesScreenSource: CatalogSource?

    /**
     * Источник перехода на экран со списком подкатегорий.
     */
    var subCategoriesScreenSource: CatalogSource?

    /**
     * Источник перехода на экран со списком товаров (результатов поиска).
     */
    var listingScreenSource: SearchSource?

    /**
     * Общий способ доставки выбранных магазинов.
     */
    val deliveryType: DeliveryType

    /**
     * Идентификатор стора общей зоны доставки выбранных адресов доставки.
     */
    val deliveryStoreId: String?

    /**
     * Идентификатор единого адреса.
     */
    val addressId: Long?

    /**
     * Статус актуальности кэша списка категорий.
     */
    val isCacheActual: Boolean?

    /**
     * Сохраняет список доступных категорий в репозитории.
     */
    fun saveGoodsCategories(goodsCategories: List<Category>)
}
