/*
 * Event carrying a list of filters for the screen named by targetScreenUuid.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.Filter

internal class AppliedNewFiltersData(
    override val targetScreenUuid: String,
    val filters: List<Filter>,
) : AppliedFiltersData
