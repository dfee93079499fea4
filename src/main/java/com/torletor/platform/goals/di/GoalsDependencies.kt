/*
 * Contract listing what the goals feature needs from the host app: Android context, router,
 * toggles, user, clipboard, order, payment and notification sources, plus the goals factory and
 * the goal task HTTP clients.
 */
package com.torletor.platform.goals.di

import android.content.Context
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.goals.GoalsFactory
import com.torletor.kmp.goals.data.GoalTasksHttpClients
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.ClipboardRepository
import com.torletor.platform.user.UserRepositoryApiGateway

/**
 * Every member is a val, so an implementation can supply each one as a constructor property, as
 * GoalsDependenciesImpl does.
 */
interface GoalsDependencies : Dependencies {

    val context: Context
    val router: Router
    val togglesRepository: TogglesRepository
    val cachedUserRepository: CachedUserRepository
    val clipboardRepository: ClipboardRepository
    val orderRepository: OrderRepository
    val paymentAvailableRepository: PaymentAvailableRepository
    val successRateOrderRepository: SuccessRateOrderRepository
    val userRepository: UserRepositoryApiGateway
    val notificationStatusChecker: NotificationStatusChecker
    /**
     * The goals factory and the goal task HTTP clients come from the shared kmp goals packages.
     */
    val goalsFactory: GoalsFactory
    val goalTasksHttpClients: GoalTasksHttpClients
    val globalSnackbarNotificator: GlobalSnackbarNotificator
}
