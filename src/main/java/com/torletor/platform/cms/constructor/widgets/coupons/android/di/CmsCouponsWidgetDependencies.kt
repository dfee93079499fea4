/*
 * Lists everything the coupons widget needs from the host app: Android context, navigation,
 * dispatchers, logging, the CMS constructor widgets reader, toggles, two coupon repositories, a
 * global snackbar notifier and widget analytics.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalytics
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository

/**
 * The container's factory takes an object of this type, so every property below must be provided
 * before the widget component can be built.
 */
interface CmsCouponsWidgetDependencies : Dependencies {
    val context: Context
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val togglesRepository: TogglesRepository
    /**
     * The receipt activation and started-transfer-flow repositories come from the shared coupons
     * platform package rather than this widget module.
     */
    val receiptCouponActivationRepository: ReceiptCouponActivationRepository
    val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val widgetAnalytics: CmsCouponsWidgetAnalytics
}
