package com.torletor.platform.catalog.listing

import androidx.compose.runtime.Composable

/**
 * The listing screen of the fragment: the view model's content on the default background.
 */
@Composable
internal fun GoodsListingScreenContent(viewModel: GoodsListingViewModel) {
    GoodsListingContentWithBackground(viewModel).contentDefinition()
}
