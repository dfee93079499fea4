/*
 * Models a favourites operation outcome for one goods id: success, failure carrying its
 * IOException, or accepted, each tagged with the operation type.
 */
package com.torletor.platform.favorites

import java.io.IOException

sealed class FavoritesResult(open val goodsId: String) {
    data class Success(override val goodsId: String, val type: OperationType) :
        FavoritesResult(goodsId)

    data class Fail(override val goodsId: String, val type: OperationType, val error: IOException) :
        FavoritesResult(goodsId)

    data class Accepted(override val goodsId: String, val type: OperationType) :
        FavoritesResult(goodsId)
}
