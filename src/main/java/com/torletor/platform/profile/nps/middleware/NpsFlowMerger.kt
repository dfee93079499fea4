/*
 * Routes each NPS effect subtype to its own side-effect handler: Navigation goes to the router,
 * SurveySent to the datasource, and Failed to an error snackbar. The three filtered streams run
 * concurrently once the merged flow is collected.
 */
package com.torletor.platform.profile.nps.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.kmp.profile.nps.mvi.NpsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class NpsFlowMerger(
    private val router: Router,
    private val logger: LentaLogger,
    private val datasource: ISurveySentDatasource,
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: ProfileErrorTextFormatter,
) : Middleware<NpsEffect, NpsState> {

    // Only the first flow is handled; the second one is not used.
    override fun invoke(events: Flow<NpsEffect>, effects: StateFlow<NpsState>): Flow<NpsEffect> {
        // Handlers are built anew on every invoke call and hold only the injected dependencies.
        val commands: Flow<NpsEffect> = events
            .filterIsInstance<NpsEffect.Navigation>()
            .onEach(NavigateCommandHandler(router, logger)::invoke)
            .emptyFlatMap()
        val init: Flow<NpsEffect> = events
            .filterIsInstance<NpsEffect.SurveySent>()
            .onEach(RememberSurveySentHandler(datasource)::invoke)
            .emptyFlatMap()
        val errors: Flow<NpsEffect> = events
            .filterIsInstance<NpsEffect.Failed>()
            .onEach(ShowErrorHandler(notificator, formatter)::invoke)
            .emptyFlatMap()
        // Under merge, an exception thrown by the survey or snackbar handler fails the whole
        // returned flow, since only the navigation handler catches its own errors.
        return merge(commands, init, errors)
    }
}
