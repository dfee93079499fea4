/*
 * Shows the localized all-filters heading as a lazy-list item by passing the string resource to
 * the shared FilterTitle composable.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

@Composable
fun LazyItemScope.FilterAllTitleItem() {
    FilterTitle(
        title = stringResource(R.string.lp_catalog_filters_title_all)
    )
}
