package com.torletor.platform.forgottenitems.mvi.reducer

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState

fun reduceFavorites(id: String, newValue: Boolean, state: ForgottenItemsState, hasAnimation: Boolean) =
    state.copy(
        goods = state.goods.map {
            // Every entry with a matching id is replaced, duplicates included; other entries keep
            // their existing object.
            it.takeIf { it.goods.id == id }?.run {
                val newGoods = goods.copy(isFavorite = newValue)
                GoodsWithAnimation(hasAnimation, newGoods)
            } ?: it
        }
    )
