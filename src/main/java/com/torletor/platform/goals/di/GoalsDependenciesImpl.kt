/*
 * Constructor-only implementation of GoalsDependencies. Each interface member is an override val
 * passed in directly. Dispatchers, logger, session invalidation requester, addresses service and
 * kmp analytics are also taken, but they are kept as private vals.
 */
package com.torletor.platform.goals.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.goals.GoalsFactory
import com.torletor.kmp.goals.data.GoalTasksHttpClients
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.ClipboardRepository
import com.torletor.platform.user.UserRepositoryApiGateway

/**
 * The argument order differs from the interface's member order. Every parameter has a distinct
 * type, so a positional call with misplaced arguments fails to compile rather than swapping
 * dependencies.
 */
class GoalsDependenciesImpl(
    override val context: Context,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
    override val router: Router,
    private val sessionInvalidationRequester: SessionInvalidationRequester,
    override val togglesRepository: TogglesRepository,
    override val cachedUserRepository: CachedUserRepository,
    override val clipboardRepository: ClipboardRepository,
    override val orderRepository: OrderRepository,
    private val addressesService: AddressesService,
    override val paymentAvailableRepository: PaymentAvailableRepository,
    override val userRepository: UserRepositoryApiGateway,
    override val successRateOrderRepository: SuccessRateOrderRepository,
    private val kmpAnalytics: Analytics,
    override val goalsFactory: GoalsFactory,
    override val goalTasksHttpClients: GoalTasksHttpClients,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val notificationStatusChecker: NotificationStatusChecker
) : GoalsDependencies
