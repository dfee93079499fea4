/*
 * Shows the localized popular-filters heading as a lazy-list item through the shared FilterTitle
 * composable, in the same way as the all-filters heading.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

@Composable
fun LazyItemScope.FilterPopularTitleItem() {
    FilterTitle(
        title = stringResource(R.string.lp_catalog_filters_title_popular)
    )
}
