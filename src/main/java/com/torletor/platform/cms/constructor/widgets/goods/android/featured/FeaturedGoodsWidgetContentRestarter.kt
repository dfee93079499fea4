/*
 * Holds every argument the featured goods widget content needs and renders it from a parameterless
 * composable invoke, so the whole call can be passed around as one object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificEffect

/**
 * The stored values are read only inside invoke, so rendering with different state or callbacks
 * needs a new instance.
 */
class FeaturedGoodsWidgetContentRestarter(
    private val id: CmsWidgetInstanceId,
    private val state: FeaturedGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val onAnalyticsEffect:
        (FeaturedGoodsSpecificEffect) -> Unit,
    private val onNavigationEffect:
        (GoodsWidgetEffect.Navigation) -> Unit,
    private val onSharedEffect:
        (GoodsSharedEffect) -> Unit
) {

    @Composable
    operator fun invoke() {
        // onAnalyticsEffect is passed as onSpecificEffect and onNavigationEffect as onNavigation,
        // while the other arguments keep their names.
        FeaturedGoodsWidgetContent(
            id = id,
            state = state,
            callbacks = callbacks,
            onSpecificEffect = onAnalyticsEffect,
            onNavigation = onNavigationEffect,
            onSharedEffect = onSharedEffect,
        )
    }
}
