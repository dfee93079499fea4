/*
 * Declares every object the rate feature takes from the host app. RateComponent lists this
 * interface as a Dagger component dependency, so each property becomes a binding its graph can
 * inject by type. The container's factory lambda passes an instance in when it builds the
 * component. RateDependenciesImpl supplies all of these values, one of them computed rather than
 * stored.
 */
package com.torletor.platform.rate.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.rate.RateFactory
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.cart.android.OrderStateCodeDataSource
import com.torletor.platform.navigation.Router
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
 * Bindings are matched by type, so two properties of the same type would give the component
 * duplicate bindings. Every member added here must also be overridden in RateDependenciesImpl, or
 * that class will not compile.
 */
interface RateDependencies : Dependencies {
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val successRateOrderRepository: SuccessRateOrderRepository
    val paymentAvailableRepository: PaymentAvailableRepository
    val orderRepository: OrderRepository
    val tipsRepository: TipsRepository
    /**
     * Unlike the other members, RateDependenciesImpl computes this on every read instead of
     * storing a constructor argument.
     */
    val applicationType: ApplicationType
    val context: Context
    val tipsAnalyticsRepository: TipsAnalyticsRepository
    val rateAppIsNeedShowRepository: RateAppIsNeedShowRepository
    val checkRateOrderShownDataSource: CheckRateOrderShownDataSource
    val supportMethodsDataSource: SupportMethodsDataSource
    /**
     * Kept apart from toggles below, because TogglesRepository and Toggle are different types and
     * so are separate bindings.
     */
    val toggleRepository: TogglesRepository
    val supportMethodsAnalytics: SupportMethodsAnalytics
    val orderStateCodeDataSource: OrderStateCodeDataSource
    val userXRecordingRepository: UserXRecordingRepository
    val rateRepository: RateRepository
    val globalSnackbar: GlobalSnackbarNotificator
    val scope: CoroutineScope
    val authStatusDataSource: AuthStatusDataSource
    val rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility
    val evaluateOrderHostResolver: EvaluateOrderHostResolver
    val rateFactory: RateFactory
    val rateFeedback: RateFeedbackHttpClient
    val toggles: Toggle
}
