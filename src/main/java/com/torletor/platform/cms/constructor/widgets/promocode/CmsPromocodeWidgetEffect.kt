/*
 * Lists every effect the promocode widget carries: navigation to a link, clipboard copy steps,
 * analytics events, wrapped base effects, lifecycle changes and loaded carousel content.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.view.state.LifecycleState

sealed interface CmsPromocodeWidgetEffect {
    sealed interface Navigation : CmsPromocodeWidgetEffect {
        data class OpenLink(val link: String) : Navigation
    }

    /**
     * Clipboard is a plain object used as a namespace, not a subtype, so an exhaustive when must
     * match CopyRequested, Copied and Reset one by one.
     */
    object Clipboard {
        data class CopyRequested(
            val promocode: String,
            val promocodeNumber: Int
        ) : CmsPromocodeWidgetEffect

        data class Copied(val promocode: String) : CmsPromocodeWidgetEffect

        data object Reset : CmsPromocodeWidgetEffect
    }

    sealed interface Analytics : CmsPromocodeWidgetEffect {
        data class WidgetShown(
            val couponCode: String,
            val promocodeNumber: Int
        ) : Analytics

        data class Pressed(
            val couponCode: String,
            val promocodeNumber: Int
        ) : Analytics

        data class Copy(
            val couponCode: String,
            val promocodeNumber: Int
        ) : Analytics
    }

    /**
     * Wraps a shared base widget effect so it can pass through this sealed hierarchy.
     */
    data class Base(val effect: BaseCmsWidgetEffect) : CmsPromocodeWidgetEffect

    data class LifecycleChanged(val lifecycleState: LifecycleState) : CmsPromocodeWidgetEffect

    data class ContentLoaded(val data: CmsConstructorWidget.PromocodeCarousel) : CmsPromocodeWidgetEffect
}
