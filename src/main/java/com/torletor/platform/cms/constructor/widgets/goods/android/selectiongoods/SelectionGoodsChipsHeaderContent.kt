/*
 * Captures the content view state and effect sink so the chips header can be passed around as a
 * composable function value; invoking it renders the header with those captured values.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

class SelectionGoodsChipsHeaderContent(
    private val state: SelectionGoodsWidgetContentViewState,
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        SelectionGoodsChipsHeader(state = state, onSpecificEffect = onEffect)
    }
}
