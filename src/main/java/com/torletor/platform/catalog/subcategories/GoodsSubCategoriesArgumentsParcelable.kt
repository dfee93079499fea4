/*
 * Parcelable counterpart of GoodsSubCategoriesArguments, carrying the same three values through a
 * Bundle with the analytics in parcelable form.
 */
package com.torletor.platform.catalog.subcategories

import android.os.Parcelable
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsSubCategoriesArgumentsParcelable(
    val appBarText: String,
    val parentId: String,
    val categoryAnalytics: CategoryAnalyticsParcelable
) : Parcelable
