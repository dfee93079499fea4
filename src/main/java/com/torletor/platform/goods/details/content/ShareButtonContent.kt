/*
 * Lambda that calls ShareButton again with the captured text and onEffect. The changed flags come
 * from updateChangedFlags on a constant, not from its own flags argument.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ShareButtonContent(
    val text: String,
    val onEffect: (GoodsDetailsEffect) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ShareButton(text, onEffect, composer, RecomposeScopeImplKt.updateChangedFlags(1))
    }
}
