/*
 * Holds two fixed composable lambdas that render the popular and all filter section titles, each
 * resolving its localized string when composed inside a lazy list item.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

internal object ComposableSingletons {

    /**
     * Passes true as the second argument; filtersTitleAll leaves it unset.
     */
    val filtersTitlePopular: @Composable LazyItemScope.() -> Unit = {
        FilterOneClickTitle(stringResource(R.string.lp_catalog_filters_title_popular), true)
    }

    // Relies on FilterOneClickTitle's default for the second parameter.
    val filtersTitleAll: @Composable LazyItemScope.() -> Unit = {
        FilterOneClickTitle(stringResource(R.string.lp_catalog_filters_title_all))
    }
}
