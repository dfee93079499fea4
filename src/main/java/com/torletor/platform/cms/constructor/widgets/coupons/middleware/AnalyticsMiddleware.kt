/*
 * Reports coupons-widget analytics effects to the widget analytics object and adds no effects of
 * its own. The class is itself the pipeline function: it keeps only Analytics effects and, for
 * each one, calls the matching analytics method. The source is read from the current screen
 * context when the effect arrives. Errors are reported as a status code and a snackbar text; the
 * code is present only for a BaseNetworkError and is otherwise an empty string. Every branch ends
 * by returning an empty flow, so this middleware only causes side effects.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetState
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.couponsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware аналитики, который дергает методы виджета аналитики в зависимости от вернувшихся Effect
 */
class AnalyticsMiddleware(
    private val widgetAnalytics: CmsCouponsWidgetAnalytics,
    private val errorTextFormatter: ErrorTextFormatter,
    private val screenContextProvider: CmsScreenContextProvider
) : (Flow<CmsCouponsWidgetEffect>, Flow<CmsCouponsWidgetState>) -> Flow<CmsCouponsWidgetEffect> {
    /**
     * Because the result is a cold flow, no analytics call happens until the returned flow is
     * collected, and each collection starts its own pass over the effects.
     */
    @Suppress("IndentationRules")
    override fun invoke(
        effects: Flow<CmsCouponsWidgetEffect>,
        states: Flow<CmsCouponsWidgetState>
    ): Flow<CmsCouponsWidgetEffect> {
        // Other effect types are dropped here, so the branches below see only Analytics subtypes;
        // each call runs inside the flatMapLatest block before that block returns its empty flow.
        return effects.filterIsInstance<CmsCouponsWidgetEffect.Analytics>()
            .flatMapLatest { analyticsEffect ->
                when (analyticsEffect) {
                    is CmsCouponsWidgetEffect.Analytics.CouponsAllPressed -> {
                        // The current screen context is read again for each effect, so the
                        // reported source is the screen at event time, not at construction.
                        widgetAnalytics.couponsList(
                            source = screenContextProvider.current.couponsSource()
                        )
                    }

                    is CmsCouponsWidgetEffect.Analytics.CouponsPressed -> {
                        // A pressed coupon takes its id and title from couponId and couponTitle,
                        // while a viewed coupon below uses id and title; both also pass position
                        // and promo type.
                        widgetAnalytics.couponPressed(
                            source = screenContextProvider.current.couponsSource(),
                            promoId = analyticsEffect.couponId,
                            promoTitle = analyticsEffect.couponTitle,
                            promoPosition = analyticsEffect.position,
                            type = analyticsEffect.promoType
                        )
                    }

                    is CmsCouponsWidgetEffect.Analytics.CouponsShown -> {
                        // The block-level shown event carries only the source, unlike the
                        // per-coupon CouponView event.
                        widgetAnalytics.couponsShown(
                            source = screenContextProvider.current.couponsSource()
                        )
                    }

                    is CmsCouponsWidgetEffect.Analytics.CouponsSwipe -> {
                        // A swipe is reported with the source alone, with no coupon position
                        // attached.
                        widgetAnalytics.couponsSwipe(
                            source = screenContextProvider.current.couponsSource(),
                        )
                    }

                    is CmsCouponsWidgetEffect.Analytics.CouponView -> {
                        // A single coupon's view is reported with the same four coupon fields as a
                        // press, under couponShown.
                        widgetAnalytics.couponShown(
                            source = screenContextProvider.current.couponsSource(),
                            promoId = analyticsEffect.id,
                            promoTitle = analyticsEffect.title,
                            promoPosition = analyticsEffect.position,
                            type = analyticsEffect.promoType
                        )
                    }

                    is CmsCouponsWidgetEffect.Analytics.CouponChipPressed -> {
                        // The chip's coupon type is passed as the type argument, with no coupon id
                        // or position.
                        widgetAnalytics.couponChipPressed(
                            source = screenContextProvider.current.couponsSource(),
                            type = analyticsEffect.couponType
                        )
                    }

                    is CmsCouponsWidgetEffect.Analytics.CouponsError -> {
                        // Формируем код ошибки
                        val statusCode =
                            (analyticsEffect.error as? BaseNetworkError)?.getStatusCodeForAnalyticsMethod()

                        // Считаем текст ошибки
                        val errorText =
                            errorTextFormatter.getSnackbarErrorText(analyticsEffect.error)

                        // Вызываем метод аналитики
                        widgetAnalytics.couponsError(
                            statusCode = statusCode.orEmpty(),
                            errorText = errorText
                        )
                    }
                }
                // Аналитика не порождает новых действий
                emptyFlow()
            }
    }
}
