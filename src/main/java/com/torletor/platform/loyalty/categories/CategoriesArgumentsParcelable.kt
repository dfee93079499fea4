/*
 * Holds the same four fields as CategoriesArguments, made Parcelable through @Parcelize so they
 * can be stored in an Android Bundle. The two types are not converted into each other here.
 */
package com.torletor.platform.loyalty.categories

import android.os.Parcelable
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoriesArgumentsParcelable(
    val skipSelectCancellation: Boolean,
    val openScreenSource: CategoriesOpenScreenSource,
    val analyticsSelectionShownTypes: CategoriesSelectionShownTypes?,
    val isFullScreen: Boolean
) : Parcelable
