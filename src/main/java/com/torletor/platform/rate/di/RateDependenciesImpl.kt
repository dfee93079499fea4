/*
 * Implements RateDependencies mostly by pass-through: each override val constructor parameter is
 * stored and returned as is. Four parameters are private and outside the interface:
 * sessionTokenDataSource, sessionInvalidationRequester, tokenProvider and brandConfigProvider.
 * brandConfigProvider backs the one computed member, applicationType. Whoever constructs this
 * class must supply every argument, since none has a default value.
 */
package com.torletor.platform.rate.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.rate.RateFactory
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.cart.android.OrderStateCodeDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository
import com.torletor.platform.rate.api.mvi.EvaluateOrderHostResolver
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CheckRateOrderShownDataSource
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import com.torletor.platform.user.UserXRecordingRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor takes its parameters by position. A caller using positional arguments must match
 * this exact order, and several neighbouring parameters are interfaces a reorder could silently
 * swap if their types line up. Named arguments keep callers stable when parameters are added or
 * moved. The suppression silences the static-analysis rule on long parameter lists for this
 * constructor only.
 */
@Suppress("LongParameterList")
class RateDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val successRateOrderRepository: SuccessRateOrderRepository,
    private val sessionTokenDataSource: SessionTokenDataSource,
    private val sessionInvalidationRequester: SessionInvalidationRequester,
    override val paymentAvailableRepository: PaymentAvailableRepository,
    override val orderRepository: OrderRepository,
    override val tipsRepository: TipsRepository,
    private val tokenProvider: TokenProvider,
    override val context: Context,
    override val tipsAnalyticsRepository: TipsAnalyticsRepository,
    override val rateAppIsNeedShowRepository: RateAppIsNeedShowRepository,
    override val checkRateOrderShownDataSource: CheckRateOrderShownDataSource,
    override val supportMethodsDataSource: SupportMethodsDataSource,
    override val toggleRepository: TogglesRepository,
    override val supportMethodsAnalytics: SupportMethodsAnalytics,
    override val orderStateCodeDataSource: OrderStateCodeDataSource,
    override val userXRecordingRepository: UserXRecordingRepository,
    override val rateRepository: RateRepository,
    override val globalSnackbar: GlobalSnackbarNotificator,
    override val scope: CoroutineScope,
    override val authStatusDataSource: AuthStatusDataSource,
    override val rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility,
    override val evaluateOrderHostResolver: EvaluateOrderHostResolver,
    override val rateFactory: RateFactory,
    override val rateFeedback: RateFeedbackHttpClient,
    override val toggles: Toggle,
    private val brandConfigProvider: BrandConfigProvider
) : RateDependencies {

    // This is a getter, not a stored value. Each read calls
    // brandConfigProvider.activeApplicationType again, so nothing is cached here. Two reads can
    // therefore differ if the provider's active type changes between them, while every other
    // member always returns the object passed at construction.
    override val applicationType: ApplicationType
        get() = brandConfigProvider.activeApplicationType
}
