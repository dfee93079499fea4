/*
 * Holds a goods widget's complete state: the shared base state with its phase, stamps, adult
 * check, delivery type, local goods keyed by string id, favourites-related id sets, custom
 * quantity selection and a variant-specific part. The helpers read or rewrite the widget only
 * while the phase is Content.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.customqty.CustomQtySource

data class GoodsWidgetState<W : CmsConstructorWidget.GoodsWidget, SpecificState>(
    val base: WidgetBaseState<W>,
    val stampsState: StampsState,

    val isAdultCheckPassed: Boolean,

    val deliveryType: DeliveryType,

    val localGoods: Map<String, LocalGoods>,

    val animatingFavoritesGoodsIds: Set<String>,
    val pendingFavoritesToggleGoodsIds: Set<String>,
    val favoritesErrorSnackbarGoodsIds: Set<String>,

    val customQtySource: CustomQtySource?,
    val customQtyGoodsId: String?,

    val specific: SpecificState,
) {
    /**
     * Returns null unless the phase is Content. For example, Hidden gives null, while Content
     * gives the goods of its widget data.
     */
    fun goodsList(): List<GoodsWithAnimation>? =
        (base.phase as? WidgetPhase.Content<W>)?.data?.goods

    fun updateContent(
        transform: (W) -> W,
    ): GoodsWidgetState<W, SpecificState> {
        val currentPhase = base.phase
        // Any phase other than Content, such as Hidden, returns the same instance, and transform
        // is never called.
        if (currentPhase !is WidgetPhase.Content<*>) return this

        // Only the Content check happens at runtime. The W argument cannot be verified because of
        // erasure.
        @Suppress("UNCHECKED_CAST")
        val typedPhase = currentPhase as WidgetPhase.Content<W>

        // Only the phase's data is replaced. All other fields, including specific, are copied
        // unchanged.
        val updatedData = transform(typedPhase.data)
        return copy(
            base = base.copy(phase = typedPhase.copy(data = updatedData)),
        )
    }
}
