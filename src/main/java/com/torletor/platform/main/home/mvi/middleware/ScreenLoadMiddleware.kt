/*
 * Turns each content-reload trigger on the effect stream into an ordered batch of load effects for
 * the home screen and emits them as new effects. The batch depends on three things read when each
 * trigger is handled: whether the brand config supports a start page, whether the user is
 * authorized, and, for screen resume only, the expStatusOnMain toggle. Triggers are handled one at
 * a time, so one batch is fully emitted before the next trigger's batch is built. The state stream
 * is not read.
 */
package com.torletor.platform.main.home.mvi.middleware

import android.util.Log

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.main.home.mvi.effects.RecentOrdersStatusesEffect
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpStatusOnMainValues

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Has the same function shape as the reviewable-items middleware: it receives the effect and state
 * streams and returns a stream of extra effects.
 */
internal class ScreenLoadMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository
) : (Flow<HomeEffect>, Flow<*>) -> Flow<HomeEffect> {

    override fun invoke(effectFlow: Flow<HomeEffect>, stateFlow: Flow<*>): Flow<HomeEffect> {
        // Effects other than ContentReloadTriggerEffect are dropped here, so the returned flow
        // never re-emits the trigger itself, only the load effects derived from it.
        return effectFlow
            .filterIsInstance<ContentReloadTriggerEffect>()
            .flatMapConcat { triggerEffect ->
                // The set of effects to reload depends on whether the brand has a start page.
                val effects = when {
                    // startPage() is queried again for every trigger, so a change in brand config
                    // applies from the next trigger on. This branch loads less on resume than the
                    // no-start-page branch.
                    brandConfigProvider.startPage().supportsStartPage -> {
                        // Because it is assigned to a val, this when must cover every trigger
                        // case, so a new trigger subtype needs a branch here and in the
                        // no-start-page when below.
                        when (triggerEffect) {
                            is ContentReloadTriggerEffect.Initialize,
                            is ContentReloadTriggerEffect.GlobalError,
                            is ContentReloadTriggerEffect.AuthorizationStatusChanged,
                            ContentReloadTriggerEffect.LoyaltyProgramStatusChanged -> {
                                // Every reload case logs the trigger under one tag, so the chosen
                                // case can be traced in logcat before its effects are emitted.
                                Log.d("HomeScreenRefreshTriggerCalled", "$triggerEffect")
                                // Authorization is read when the trigger is processed, not when it
                                // was emitted. An authorized user gets six effects here, starting
                                // with UserEffect.Get.
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        UserEffect.Get,
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup,
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get,
                                        AvailableGoalEffect.StartLoad
                                    )
                                } else {
                                    // Unauthorized users still get receive methods and the cart
                                    // lookup, but no user-specific loads.
                                    listOfNotNull(
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup
                                    )
                                }
                            }
                            is ContentReloadTriggerEffect.PullToRefresh -> {
                                Log.d("HomeScreenRefreshTriggerCalled", "PullToRefresh")
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get
                                    )
                                } else {
                                    // An empty list becomes an empty flow, so a pull-to-refresh by
                                    // an unauthorized user emits nothing and processing moves
                                    // straight to the next trigger.
                                    emptyList()
                                }
                            }
                            is ContentReloadTriggerEffect.ReceiveMethodChanged -> {
                                Log.d("HomeScreenRefreshTriggerCalled", "ReceiveMethodChanged(changedOnAnotherScreen=false)")
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup,
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get,
                                    )
                                } else {
                                    listOfNotNull(
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup,
                                    )
                                }
                            }
                            // Matched by equality rather than a type check, unlike most other
                            // cases. In this start-page branch, a resume does not re-fetch the
                            // user or the cart.
                            ContentReloadTriggerEffect.ScreenResume -> {
                                Log.d("HomeScreenRefreshTriggerCalled", "$triggerEffect")
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get,
                                        AvailableGoalEffect.StartLoad,
                                        HomeEffect.RequestCmsHostRefreshOnScreenResume.takeIf {
                                            // takeIf returns null unless the toggle equals TEST,
                                            // and listOfNotNull drops that null. For example, an
                                            // authorized user with any other toggle value gets
                                            // just RecentOrdersStatusesEffect.Get,
                                            // UserEffect.OrdersStatistics.Get and
                                            // AvailableGoalEffect.StartLoad.
                                            togglesRepository.expStatusOnMain() == ExpStatusOnMainValues.TEST
                                        }
                                    )
                                } else {
                                    emptyList()
                                }
                            }
                        }
                    }
                    else -> {
                        // Without a start page, the initialize-type triggers also request the
                        // unread messages count, and resume reloads more, as below.
                        when (triggerEffect) {
                            is ContentReloadTriggerEffect.Initialize,
                            is ContentReloadTriggerEffect.AuthorizationStatusChanged,
                            is ContentReloadTriggerEffect.LoyaltyProgramStatusChanged,
                            is ContentReloadTriggerEffect.GlobalError -> {
                                Log.d("HomeScreenRefreshTriggerCalled", "$triggerEffect")
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        UserEffect.Get,
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup,
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get,
                                        UserEffect.UnreadMessagesCount.Get,
                                        AvailableGoalEffect.StartLoad
                                    )
                                } else {
                                    listOfNotNull(
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup
                                    )
                                }
                            }
                            is ContentReloadTriggerEffect.PullToRefresh -> {
                                Log.d("HomeScreenRefreshTriggerCalled", "PullToRefresh")
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get
                                    )
                                } else {
                                    emptyList()
                                }
                            }
                            is ContentReloadTriggerEffect.ReceiveMethodChanged -> {
                                Log.d("HomeScreenRefreshTriggerCalled", "ReceiveMethodChanged(changedOnAnotherScreen=false)")
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup,
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get,
                                    )
                                } else {
                                    listOfNotNull(
                                        ReceiveMethodsEffect.Get,
                                        HomeEffect.CartLookup,
                                    )
                                }
                            }
                            is ContentReloadTriggerEffect.ScreenResume -> {
                                // Compared with the start-page branch, resume here also re-fetches
                                // the user and looks up the cart. The order in the list is the
                                // order of emission.
                                Log.d("HomeScreenRefreshTriggerCalled", "ScreenResume")
                                if (authStatusDataSource.isAuthorized()) {
                                    listOfNotNull(
                                        UserEffect.Get,
                                        RecentOrdersStatusesEffect.Get,
                                        UserEffect.OrdersStatistics.Get,
                                        HomeEffect.CartLookup,
                                        AvailableGoalEffect.StartLoad,
                                        HomeEffect.RequestCmsHostRefreshOnScreenResume.takeIf {
                                            // This is the same toggle gate as above: with TEST and
                                            // an authorized user the batch has six effects,
                                            // otherwise five.
                                            togglesRepository.expStatusOnMain() == ExpStatusOnMainValues.TEST
                                        },
                                    )
                                } else {
                                    // In the start-page branch an unauthorized resume emits
                                    // nothing, but here it still emits HomeEffect.CartLookup.
                                    listOf(HomeEffect.CartLookup)
                                }
                            }
                        }
                    }
                }

                // flatMapConcat collects this flow to completion before taking the next trigger,
                // so batches from rapid triggers never interleave and each batch keeps its list
                // order.
                effects.asFlow()
            }
    }
}
