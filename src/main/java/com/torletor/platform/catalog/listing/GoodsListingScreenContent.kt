package com.torletor.platform.catalog.listing

import androidx.compose.runtime.Composable

@Composable
internal fun GoodsListingScreenContent(viewModel: GoodsListingViewModel) {
    GoodsListingContentWithBackground(viewModel).contentDefinition()
}
