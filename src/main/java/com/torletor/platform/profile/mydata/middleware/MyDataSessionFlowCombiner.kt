/*
 * Turns MyData effects into session work. Logout and a successful account deletion each become a
 * Revoke effect that carries a session guid read from the first available state. SessionFinished
 * instead triggers a facade delivery request, and its result leads to navigation or an error
 * snackbar. Each branch filters by effect type, runs upstream on the io dispatcher and uses
 * transformLatest, so a new matching effect cancels that branch's unfinished work.
 */
package com.torletor.platform.profile.mydata.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade
import com.torletor.platform.profile.session.ProfileSessionTransitionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Returns the combiner as a plain function type, so callers can use it as a middleware from
 * actions and states to effects; isViewModelAlive becomes callerIsActive.
 */
internal fun myDataSessionMiddleware(
    developerSettingsDataSource: DeveloperSettingsDataSource,
    dispatchers: AppDispatchers,
    facade: ProfileSessionTransitionFacade,
    router: Router,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
    isViewModelAlive: () -> Boolean,
): (Flow<MyDataEffect>, Flow<MyDataState>) -> Flow<MyDataEffect> =
    MyDataSessionFlowCombiner(developerSettingsDataSource, dispatchers, facade, router, notificator, formatter, isViewModelAlive)

/**
 * callerIsActive is never invoked here; it is only handed to NavigateAfterLogout.
 */
internal class MyDataSessionFlowCombiner(
    private val source: DeveloperSettingsDataSource,
    private val dispatchers: AppDispatchers,
    private val facade: ProfileSessionTransitionFacade,
    private val router: Router,
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: ProfileErrorTextFormatter,
    private val callerIsActive: () -> Boolean
) : (Flow<MyDataEffect>, Flow<MyDataState>) -> Flow<MyDataEffect> {

    // Only Logout, DeleteSucceeded and SessionFinished produce work; the filters drop every other
    // effect.
    override fun invoke(
        actions: Flow<MyDataEffect>,
        states: Flow<MyDataState>,
    ): Flow<MyDataEffect> {
        // If two Logout effects arrive before the first guid lookup finishes, only one Revoke
        // comes out.
        val logoutMiddleware = actions
            .filterIsInstance<MyDataEffect.Logout>()
            .transformLatest { emitAll(revoke(states, deleteAccount = false)) }
            .flowOn(dispatchers.io)
        val deleteAccountMiddleware = actions
            .filterIsInstance<MyDataEffect.DeleteSucceeded>()
            .transformLatest { emitAll(revoke(states, deleteAccount = true)) }
            .flowOn(dispatchers.io)
        // The whole effect is passed on so finish can choose the delivery request by its
        // deleteAccount flag.
        val sessionFinished = actions
            .filterIsInstance<MyDataEffect.SessionFinished>()
            .transformLatest { emitAll(finish(it)) }
            .flowOn(dispatchers.io)

        // merge collects the three branches concurrently, so each one emits independently of the
        // others.
        return merge(
            logoutMiddleware,
            deleteAccountMiddleware,
            sessionFinished
        )
    }

    private fun revoke(
        states: Flow<MyDataState>,
        deleteAccount: Boolean
    ): Flow<MyDataEffect.Revoke> {
        return flow {
            // Reads a single state snapshot, so the guid reflects the sessions known when the
            // action arrived.
            val guid = sessionGuid(states.first(), source)
            emit(MyDataEffect.Revoke(guid, deleteAccount))
        }
    }

    private fun finish(effect: MyDataEffect.SessionFinished): Flow<MyDataEffect> {
        return flow {
            // Logout and account deletion use separate facade requests, but both results expose
            // result and canDeliver.
            val delivery = if (effect.deleteAccount) {
                facade.requestAccountDeletionDelivery()
            } else {
                facade.requestProfileLogoutDelivery()
            }

            // This flow never emits; its work is side effects during collection, so the merged
            // output carries only Revoke effects.
            when (delivery.result) {
                ProfileSessionTransitionResult.COMPLETED -> router.navigate(
                    ProfileCommand.NavigateAfterLogout(
                        effect.deleteAccount,
                        delivery.canDeliver,
                        callerIsActive
                    )
                )

                // On refusal nothing happens: there is no navigation and no snackbar.
                ProfileSessionTransitionResult.REFUSED -> Unit

                // A failed transition is shown with the generic InternetError.OTHER text.
                ProfileSessionTransitionResult.NOT_COMPLETED -> notificator.showSnackbar(
                    ProfileGlobalSnackbar.ProfileError(formatter.getSnackbarErrorText(InternetError.OTHER)),
                    null
                )
            }
        }
    }
}
