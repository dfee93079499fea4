/*
 * Holds every argument of an OldDesign call so the composition can run that call again later with
 * the same values and the composer it is given. The PagerState and MutableTransitionState fields
 * are references to the caller's objects, so a rerun reads their current state instead of a
 * snapshot taken at construction.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.video.PlayerPool

class OldDesignRestart(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val imagesViewState: GoodsViewState.ImagesViewState,
    private val pagerState: PagerState,
    private val isSelected: Boolean,
    private val animatedContentScope: AnimatedContentScope,
    private val isActive: Boolean,
    private val playerPool: PlayerPool,
    private val isVisible: Boolean,
    private val key: String,
    private val promoViewState: QuantityDiscountPromoViewState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val isPromoVisible: Boolean,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val pagerAction: (Int) -> Unit,
    private val detailsAction: (GoodsDetailsEffect) -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Each rerun uses only the values captured at construction, so passing new arguments needs a
     * new instance.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // The argument order must follow OldDesign's parameter list exactly. Several neighbouring
        // parameters share a type: the Boolean flags, the two () -> Unit actions and the two
        // (GoodsDetailsEffect) -> Unit callbacks. A swap among them would still compile but would
        // send the wrong value.
        OldDesign(
            sharedTransitionScope, modifier,
            imagesViewState,
            pagerState, isSelected,
            animatedContentScope, isActive,
            playerPool, isVisible, key,
            promoViewState,
            transitionState, isPromoVisible,
            onEffect,
            onFirstAction,
            onSecondAction,
            pagerAction,
            detailsAction,
            composer,
            updateChangedFlags(16777217)
        )
    }
}
