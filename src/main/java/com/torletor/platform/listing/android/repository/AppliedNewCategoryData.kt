/*
 * Event asking the target screen to switch category; the category id may be null.
 */
package com.torletor.platform.listing.android.repository

internal class AppliedNewCategoryData(
    override val targetScreenUuid: String,
    val categoryId: String?,
) : AppliedFiltersData
