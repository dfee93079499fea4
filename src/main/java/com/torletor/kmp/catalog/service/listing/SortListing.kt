package com.torletor.kmp.catalog.service.listing

import com.torletor.kmp.catalog.domain.listing.SortType

enum class SortListing(val initial: SortType) {
    MY_CHOICE(SortType.INITIAL),
}
