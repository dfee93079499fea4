/*
 * Plain holder that passes host-provided services into the coupons widget as its dependencies
 * through constructor arguments. Each overridden property satisfies the dependencies interface.
 * Three more properties are not part of that interface: the widget payload source, the receipt
 * coupon database repository and the coupons repository. Code that sees this object only through
 * the interface cannot reach those three.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalytics
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository

/**
 * All properties are read-only vals set once at construction, so the services handed to the
 * component cannot change after this object is created.
 */
internal class CmsCouponsWidgetDependenciesImpl(
    override val context: Context,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val togglesRepository: TogglesRepository,
    val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
    override val receiptCouponActivationRepository: ReceiptCouponActivationRepository,
    val couponsRepository: CouponsRepository,
    override val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val widgetAnalytics: CmsCouponsWidgetAnalytics
) : CmsCouponsWidgetDependencies
