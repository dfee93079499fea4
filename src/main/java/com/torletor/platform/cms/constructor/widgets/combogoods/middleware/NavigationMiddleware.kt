/*
 * Turns combo goods widget navigation effects into router calls that open a goods details screen.
 * invoke keeps only Navigation effects and pairs each with the first state emitted after it.
 * handleNavigation finds the clicked goods in that state's combo content and navigates. The
 * returned flow never emits effects of its own; navigation happens as a side effect while it is
 * collected.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class NavigationMiddleware(
    private val router: Router,
    private val screenContext: CmsScreenContext,
) : (Flow<CmsComboGoodsWidgetEffect>, Flow<CmsComboGoodsWidgetState>) -> Flow<CmsComboGoodsWidgetEffect> {

    /**
     * take(1) makes each click act on one state snapshot rather than navigate again on every later
     * state change; transformLatest cancels pending handling when a newer Navigation effect
     * arrives.
     */
    override fun invoke(
        actions: Flow<CmsComboGoodsWidgetEffect>,
        state: Flow<CmsComboGoodsWidgetState>,
    ): Flow<CmsComboGoodsWidgetEffect> =
        actions.filterIsInstance<CmsComboGoodsWidgetEffect.Navigation>()
            .transformLatest { navigation ->
                emitAll(state.take(1).handleNavigation(navigation))
            }

    /**
     * The receiver here holds at most one state, so flatMapLatest runs the block once.
     */
    private fun Flow<CmsComboGoodsWidgetState>.handleNavigation(
        action: CmsComboGoodsWidgetEffect.Navigation,
    ): Flow<CmsComboGoodsWidgetEffect> =
        flatMapLatest { state ->
            flow {
                when (action) {
                    is CmsComboGoodsWidgetEffect.Navigation.GoodsClicked -> {
                        // If the content is not loaded, the combo is null or the goods id is not
                        // found, the flow ends without navigating.
                        val content = state.base.phase.getContentOrNull() ?: return@flow
                        val combo = content.combo ?: return@flow
                        // find returns the first match, so with duplicate ids indexOf gives that
                        // same position, e.g. ids [7, 9, 9] and a click on 9 give index 1.
                        val clickedGoods = combo.goods.find { it.id == action.goodsId } ?: return@flow
                        // Zero-based position of the goods in the combo list, passed as
                        // sourcePosition.
                        val index = combo.goods.indexOf(clickedGoods)

                        // comboName is null when the screen params lack the key or hold a
                        // non-String value.
                        val arguments =
                            GoodsDetailsArguments.create(
                                goods = clickedGoods,
                                categoryAnalytics = null,
                                subcategoryAnalytics = null,
                                productPageSource = ProductPageSource.COMBO_DETAIL,
                                sourcePosition = index,
                                allPreviousLocalGoods = emptyMap(),
                                bannerAnalytics = null,
                                comboId = combo.id,
                                comboName =
                                    screenContext.params["comboName"] as? String,
                            )

                        router.navigate(GoodsNavigationCommand.OpenGoodsDetails(arguments))
                    }
                }
            }
        }
}
