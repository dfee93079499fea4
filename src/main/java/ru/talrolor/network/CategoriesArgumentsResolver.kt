/*
 * Reads the launch arguments stored in a CategoriesFragment and copies their four fields into a
 * CategoriesArguments value.
 */
package ru.talrolor.network

import android.os.Parcelable
import com.torletor.platform.loyalty.categories.CategoriesArguments
import com.torletor.platform.loyalty.categories.CategoriesArgumentsParcelable
import com.torletor.platform.loyalty.categories.CategoriesFragment

internal fun CategoriesFragment.categoriesArguments(): CategoriesArguments {
    val parcelable: Parcelable = requireArguments().getParcelable("ARGUMENTS")
        ?: error("Arguments must be set")
    // The cast throws ClassCastException if another Parcelable type was stored under that key; a
    // missing entry already failed above.
    val arguments = parcelable as CategoriesArgumentsParcelable
    return CategoriesArguments(
        arguments.skipSelectCancellation,
        arguments.openScreenSource,
        arguments.analyticsSelectionShownTypes,
        arguments.isFullScreen
    )
}
