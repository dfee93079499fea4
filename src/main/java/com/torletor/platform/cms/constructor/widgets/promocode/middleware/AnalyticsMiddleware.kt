/*
 * Turns the widget's analytics effects into calls on CmsPromocodeWidgetAnalytics. The middleware
 * receives both the effect and state flows but reads only the effects. It keeps the Analytics
 * effects and tags each one with a source taken from the current screen type. It then forwards the
 * effect's coupon code and promocode number to the matching analytics method. The reporting
 * happens as a side effect in onEach, before the stream reaches emptyFlatMap.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetEffect
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetState
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.CmsPromocodeWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.PromocodeWidgetSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class AnalyticsMiddleware(
    private val analytics: CmsPromocodeWidgetAnalytics,
    private val screenContextProvider: CmsScreenContextProvider,
) : (Flow<CmsPromocodeWidgetEffect>, Flow<CmsPromocodeWidgetState>) -> Flow<CmsPromocodeWidgetEffect> {

    override fun invoke(
        actions: Flow<CmsPromocodeWidgetEffect>,
        states: Flow<CmsPromocodeWidgetState>,
    ): Flow<CmsPromocodeWidgetEffect> {
        // filterIsInstance drops every non-analytics effect, so only Analytics effects reach the
        // reporting calls below.
        return actions
            .filterIsInstance<CmsPromocodeWidgetEffect.Analytics>()
            .onEach { event ->
                val context = screenContextProvider.current
                // The source is resolved per event, not once per flow, so an event collected after
                // the screen context changes is attributed to the new screen. Only PROMOACTION
                // maps to PROMOACTION. Every other screen type, including any added later, is
                // reported as MAIN_PAGE.
                val source = when (context.screenType) {
                    CmsScreenType.PROMOACTION -> PromocodeWidgetSource.PROMOACTION
                    else -> PromocodeWidgetSource.MAIN_PAGE
                }
                // Each subtype maps to exactly one analytics method with the same arguments. For
                // example, a Copy effect with coupon code and number 2 calls only promocodeCopied
                // with that code, 2 and the resolved source.
                when (event) {
                    is CmsPromocodeWidgetEffect.Analytics.WidgetShown -> analytics.promocodeShown(
                        source = source,
                        couponCode = event.couponCode,
                        promocodeNumber = event.promocodeNumber,
                    )
                    is CmsPromocodeWidgetEffect.Analytics.Copy -> analytics.promocodeCopied(
                        source = source,
                        couponCode = event.couponCode,
                        promocodeNumber = event.promocodeNumber,
                    )
                    is CmsPromocodeWidgetEffect.Analytics.Pressed -> analytics.promocodePressed(
                        source = source,
                        couponCode = event.couponCode,
                        promocodeNumber = event.promocodeNumber,
                    )
                }
            }
            .emptyFlatMap()
    }
}
