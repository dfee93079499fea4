/*
 * Adapts the personal promo widget to the shared activation middleware by supplying its callbacks.
 * The effect filter takes the widget's effect flow, keeps only Activate effects and maps each to
 * ActivatePromoData. On success it reports analytics with the block source read from the current
 * screen context and returns a Success effect carrying the promo id. On error it shows a global
 * error snackbar and returns an Error effect with the failed id. Start and error logging run in
 * separate callbacks.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.adapter

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetState
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.personalPromoBlockSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.middleware.ActivatePersonalPromoMiddleware
import com.torletor.platform.personalpromo.middleware.ActivatePromoData
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The screen context is read at each callback, not once at construction. Activation-start
 * analytics is skipped when the title is null. When a title is present, the index must be non-null
 * or the !! throws. It is sent one-based, so index 0 is reported as 1. The error analytics message
 * uses the same formatted text as the snackbar.
 */
internal class ActivatePromoMiddlewareAdapter(
    private val analytics: CmsPersonalPromoWidgetAnalytics,
    private val errorTextFormatter: ErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    contextProvider: CmsScreenContextProvider
) : ActivatePersonalPromoMiddleware.Adapter<CmsPersonalPromoWidgetEffect, CmsPersonalPromoWidgetState>(
    effectFilter = {
        it.filterIsInstance<CmsPersonalPromoWidgetEffect.Activation.Activate>()
            .map { newsLabel ->
                ActivatePromoData(
                    id = newsLabel.id,
                    title = newsLabel.title,
                    index = newsLabel.index,
                    offerType = newsLabel.offerType
                )
            }
    },
    successEffect = {
        val blockSource = contextProvider.current.personalPromoBlockSource()
        analytics.personalPromoActivateSuccess(
            blockSource = blockSource,
            promoId = it
        )

        CmsPersonalPromoWidgetEffect.Activation.Success(it)
    },
    errorEffect = {
        val snackbarError = CmsConstructorGlobalSnackBar.Error(
            text = errorTextFormatter.getSnackbarErrorText(it.error))

        globalSnackbarNotificator.showSnackbar(
            snackbar = snackbarError,
        )

        CmsPersonalPromoWidgetEffect.Activation.Error(it.id)
    },
    logActivateStart = {
        it.title?.let { titleLabel ->
            analytics.personalPromoActivatePressed(
                blockSource = contextProvider.current.personalPromoBlockSource(),
                id = it.id,
                title = titleLabel,
                index = it.index!! + 1,
                offerType = it.offerType.analyticsName()
            )
        }
    },
    logActivateError = {
        analytics.personalPromoActivateError(
            code = it.error.getStatusCodeForAnalyticsMethod(),
            message = errorTextFormatter.getSnackbarErrorText(it.error),
            id = it.id,
            blockSource = contextProvider.current.personalPromoBlockSource()
        )
    }
)
