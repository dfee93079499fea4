/*
 * Reduces CMS constructor effects for the order status screen by updating cmsConstructorState. A
 * load success merges the loaded data through handleWidgets, while the load start, load error and
 * HideClosableBanner.Start effects return the state unchanged. HideClosableBanner.Result walks
 * resultWidgets and removes the banner from matching closable banners, keeping the list's order
 * and length.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.mapper.handleWidgets
import com.torletor.platform.cms.constructor.state.ClosableBannerState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object CmsConstructorReducer :
    (OrderStatusEffect.OrderStatusCmsConstructor, OrderStatusState) -> OrderStatusState? {

    override fun invoke(
        effect: OrderStatusEffect.OrderStatusCmsConstructor,
        state: OrderStatusState,
    ): OrderStatusState? {
        val cmsConstructorState = state.cmsConstructorState
        return when (effect) {
            is OrderStatusEffect.OrderStatusCmsConstructor.LoadData.Start -> {
                state
            }

            is OrderStatusEffect.OrderStatusCmsConstructor.LoadData.Success -> {
                // handleWidgets receives the current constructor state and the new data, and its
                // result becomes the whole cmsConstructorState.
                state.copy(
                    cmsConstructorState = handleWidgets(cmsConstructorState, effect.data),
                )
            }

            is OrderStatusEffect.OrderStatusCmsConstructor.LoadData.Error -> {
                state
            }

            is OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Start -> {
                state
            }

            is OrderStatusEffect.OrderStatusCmsConstructor.HideClosableBanner.Result -> {
                val widgets = cmsConstructorState.resultWidgets
                // Every item is copied, but only ClosableBanner widgets whose relationId equals
                // the effect's are changed. For example, with banners of relationId 1 and 2 and an
                // effect for 2, only the second loses its banner, and every other widget passes
                // through as it was.
                val newWidgets = widgets.map { item ->
                    item.copy(
                        widget = when (val widget = item.widget) {
                            is CmsConstructorWidget.ClosableBanner -> {
                                if (widget.relationId == effect.relationId) {
                                    val bannerState = widget.bannerState
                                    // ClosableBannerState is rebuilt field by field from the old
                                    // one with banner set to null as the only change, so loading,
                                    // reason, show, canBeHidden and the advert fields all survive.
                                    widget.copy(
                                        bannerState = ClosableBannerState(
                                            isLoading = bannerState.isLoading,
                                            banner = null,
                                            reason = bannerState.reason,
                                            show = bannerState.show,
                                            canBeHidden = bannerState.canBeHidden,
                                            advtReference = bannerState.advtReference,
                                            advtText = bannerState.advtText,
                                        )
                                    )
                                } else {
                                    widget
                                }
                            }
                            else -> widget
                        }
                    )
                }
                state.copy(
                    cmsConstructorState = cmsConstructorState.copy(
                        resultWidgets = newWidgets,
                    )
                )
            }
        }
    }
}
