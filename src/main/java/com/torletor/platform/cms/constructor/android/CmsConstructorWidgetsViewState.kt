/*
 * Models the UI state of the CMS constructor screen as one immutable list of widget states. Each
 * entry is a data class under the sealed WidgetViewState. Every subtype repeats relationId,
 * isLoading and isVisible next to its own widget-specific payload. Because WidgetViewState is
 * sealed, a renderer can use a when over it that the compiler checks for exhaustiveness. Data
 * class equality lets an unchanged widget state compare equal to its previous value.
 */
package com.torletor.platform.cms.constructor.android

import com.torletor.platform.cms.constructor.android.bannerset.BannerSetViewState
import com.torletor.platform.cms.constructor.android.bannerwidget.BannersViewState
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState
import com.torletor.platform.cms.constructor.android.description.DescriptionViewState
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarouselViewState
import com.torletor.platform.cms.constructor.android.header.HeaderViewState
import com.torletor.platform.cms.constructor.android.selectiongoods.SelectionGoodsViewState
import com.torletor.platform.entity.main.Link
import kotlinx.collections.immutable.ImmutableList

/**
 * UI состояние CMS конструктора. В нём - многочисленные состояния для конкретных виджетов, которые есть в CMS конструкторе.
 *
 * @param [widgets] - состояния виджетов. См. [WidgetViewState].
 */
data class CmsConstructorWidgetsViewState(val widgets: ImmutableList<WidgetViewState>) {
    /** Состояние виджета. Подробнее: [CmsConstructorWidgetsViewState]*/
    sealed interface WidgetViewState

    data class Header(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val header: HeaderViewState
    ) : WidgetViewState

    /**
     * Wraps the products carousel state, which is a different state type from the selection state
     * held by GoodsSelection.
     */
    data class Goods(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val productsCarouselViewState: ProductsCarouselViewState
    ) : WidgetViewState

    data class Banners(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val bannersViewState: BannersViewState
    ) : WidgetViewState

    /**
     * A separate subtype from Banners, and it wraps ClosableBannerViewState instead of
     * BannersViewState.
     */
    data class ClosableBanner(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val banner: ClosableBannerViewState
    ) : WidgetViewState

    data class Text(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val descriptionViewState: DescriptionViewState
    ) : WidgetViewState

    /**
     * The only subtype with a widgetName field in addition to the three shared fields.
     */
    data class BannerSet(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val widgetName: String,
        val viewState: BannerSetViewState
    ) : WidgetViewState

    data class GoodsSelection(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val selectionGoodsViewState: SelectionGoodsViewState
    ) : WidgetViewState

    /**
     * The only subtype whose payload is an ImmutableList of Link values instead of a dedicated
     * view state type.
     */
    data class Links(
        val relationId: Int,
        val isLoading: Boolean,
        val isVisible: Boolean,
        val links: ImmutableList<Link>
    ) : WidgetViewState
}
