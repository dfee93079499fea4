package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.GoodsWidget
import com.torletor.platform.goods.analytics.ProductPageSource

/**
 * Эффекты Goods-вертикали: специфичная для вида часть + разделяемые через [GoodsSharedEffect].
 */
sealed interface GoodsWidgetEffect<out W : GoodsWidget, out SpecificEffect> {

    /** Эффект специфичный для вида карусели. */
    data class Specific<out SpecificEffect>(val effect: SpecificEffect) : GoodsWidgetEffect<Nothing, SpecificEffect>

    /** Эффект, общий для всех видов карусели. */
    data class Shared(val effect: GoodsSharedEffect) : GoodsWidgetEffect<Nothing, Nothing>

    /** Эффект навигации: переход на ПДП товара или на страницу всех товаров карусели. */
    sealed interface Navigation : GoodsWidgetEffect<Nothing, Nothing> {
        /**
         * Both type parameters are Nothing, so by covariance any navigation effect fits
         * GoodsWidgetEffect for every widget and specific effect type. Only goodsId,
         * productPageSource and screenType are required.
         */
        data class ToGoodsDetails(
            val goodsId: String,
            val productPageSource: ProductPageSource,
            val screenType: CmsScreenType,
            val carouselName: String?,
            val carouselId: Int?,
            val listingName: String?,
            val recommendationId: String?,
        ) : Navigation

        /**
         * url is the target of the all-goods page. Like the other navigation effects, it is
         * independent of W, and widgetId and widgetName may be null.
         */
        data class CarouselAllClick(
            val url: String,
            val screenType: CmsScreenType,
            val widgetId: String?,
            val widgetName: String?,
        ) : Navigation
    }

    /** Базовый эффект CMS-виджета ([BaseCmsWidgetEffect]). */
    data class Base(val effect: BaseCmsWidgetEffect) : GoodsWidgetEffect<Nothing, Nothing>

    /** Данные виджета загружены. */
    data class Loaded<out W : GoodsWidget>(val data: W) : GoodsWidgetEffect<W, Nothing>
}

/**
 * Extracts [GoodsSharedEffect] from the [GoodsWidgetEffect.Shared] wrapper,
 * or returns `null` for any other effect.
 */
internal fun GoodsWidgetEffect<*, *>.sharedEffectOrNull(): GoodsSharedEffect? =
    (this as? GoodsWidgetEffect.Shared)?.effect
