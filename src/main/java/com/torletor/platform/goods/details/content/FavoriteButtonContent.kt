/*
 * Lambda that calls FavoriteButton again with the captured goods id, onEffect and favorite flag.
 * The changed flags come from updateChangedFlags on a constant, not from its own flags argument.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

class FavoriteButtonContent(
    changed: Int,
    val goodsId: String,
    val onEffect: (Any) -> Unit,
    val isFavorite: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        FavoriteButton(RecomposeScopeImplKt.updateChangedFlags(1), composer, goodsId, onEffect, isFavorite)
    }
}
