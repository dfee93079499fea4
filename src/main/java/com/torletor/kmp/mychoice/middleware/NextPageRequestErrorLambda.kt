package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

/**
 * Maps a later page's listing failure into NextPage.RequestError.
 */
internal val nextPageRequestError = { error: GoodsListingError -> MyChoiceStoreEffect.NextPage.RequestError(error) }
