/*
 * Converts a goods listing error into a first-page request error effect; the effect argument is
 * ignored, so every error becomes a first-page error.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class RequestErrorMapper : (GoodsListingError, MyChoiceStoreEffect) -> MyChoiceStoreEffect {

    override fun invoke(error: GoodsListingError, effect: MyChoiceStoreEffect): MyChoiceStoreEffect {
        return MyChoiceStoreEffect.FirstPage.RequestError(error = error)
    }
}
