/*
 * Wraps a favorites operation result, unchanged, into the FavoritesResultReceived store effect so
 * it can travel through the effect stream.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.favorites.service.FavoritesOperationResult
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class FavoritesResultMapper : (FavoritesOperationResult) -> MyChoiceStoreEffect {

    override fun invoke(result: FavoritesOperationResult): MyChoiceStoreEffect {
        return MyChoiceStoreEffect.FavoritesResultReceived(result = result)
    }
}
