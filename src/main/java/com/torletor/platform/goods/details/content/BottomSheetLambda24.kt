/*
 * Composable function object that draws a variants block by passing its captured modifier, title,
 * immutable value list and effect sink to Variants.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.collections.immutable.ImmutableList

internal class BottomSheetLambda24(
    private val modifier: Modifier,
    private val title: String,
    private val list: ImmutableList<MulticardAttributeValueViewState>,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The captured list is handed over as variantsList, and the modifier is passed on
        // unchanged.
        Variants(
            modifier = modifier,
            title = title,
            variantsList = list,
            onEffect = onEffect,
        )
    }
}
