package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect.Items.ApplyNewFilters

// Creates an ApplyNewFilters effect from the given filter list.
internal val ApplyNewFiltersFactory = ::ApplyNewFilters
