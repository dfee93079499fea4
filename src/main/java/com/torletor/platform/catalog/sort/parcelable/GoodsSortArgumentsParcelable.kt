package com.torletor.platform.catalog.sort.parcelable

import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.goods.entity.filters.SortType
import kotlinx.parcelize.Parcelize

/**
 * Класс предназначен для передачи аргументов на экран сортировки GoodsSort через Parcelable.
 */
@Parcelize
data class GoodsSortArgumentsParcelable(
    val sortSource: GoodsSortArguments.SortSource,
    val source: AddRemoveSource,
    val currentSelectedSortType: SortType,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val bannerId: String?,
    val isFromPurchases: Boolean
) : Parcelable
