package com.torletor.platform.catalog.listing.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface GoodsListingInteractor : Model<GoodsListingState, GoodsListingEffect>, CoroutineScope
