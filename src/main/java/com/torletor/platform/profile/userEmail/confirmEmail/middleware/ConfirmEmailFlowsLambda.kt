/*
 * Wires the confirm-email side effects to platform actions by splitting the shared effect stream
 * by type into three branches, which are merged and collected together. Confirmed effects may fire
 * the settings callback, navigation effects become router commands, and code-sent or failure
 * effects show snackbars. Each branch reads the current screen state from `states` with `first()`
 * when it reacts. The factory function only passes its arguments through to the class, and
 * `navigate` becomes the settings callback.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal fun confirmEmailPlatformMiddleware(
    navigate: () -> Unit,
    router: Router,
    logger: LentaLogger,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
): (Flow<ConfirmEmailEffect>, Flow<ConfirmEmailState>) -> Flow<ConfirmEmailEffect> =
    ConfirmEmailFlowsLambda(navigate, router, logger, notificator, formatter)

internal class ConfirmEmailFlowsLambda(
    private val onEmailConfirmedForSettings: () -> Unit,
    private val router: Router,
    private val logger: LentaLogger,
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: ProfileErrorTextFormatter,
) : (Flow<ConfirmEmailEffect>, Flow<ConfirmEmailState>) -> Flow<ConfirmEmailEffect> {
    // Each filter and the snackbar transform collects `effects` on its own, so the source is
    // collected three times in parallel once the merged flow is collected. Nothing is read before
    // then.
    override fun invoke(effects: Flow<ConfirmEmailEffect>, states: Flow<ConfirmEmailState>): Flow<ConfirmEmailEffect> {
        val notifySettingsConfirmedFilter = NotifySettingsConfirmedFilter(effects)
        val notifySettingsOnConfirmed = NotifySettingsOnConfirmed(
            states = states,
            onEmailConfirmedForSettings = onEmailConfirmedForSettings
        )

        val onConfirmed: Flow<ConfirmEmailEffect> = notifySettingsConfirmedFilter
            .onEach { notifySettingsOnConfirmed(it) }
            .emptyFlatMap()

        val navigateEffectFilter = NavigateEffectFilter(effects)
        val navigateEffectHandler = NavigateEffectHandler(
            logger = logger,
            router = router,
            states = states
        )

        val onNavigate: Flow<ConfirmEmailEffect> = navigateEffectFilter
            .onEach { navigateEffectHandler(it) }
            .emptyFlatMap()

        val showMessages = ShowMessagesTransform(
            thisTransform = effects,
            snackbar = notificator,
            errorTextFormatter = formatter,
            states = states,
        )

        // merge collects all three branches concurrently, so a slow handler in one branch suspends
        // only that branch and does not hold back the others.
        return merge(
            onConfirmed,
            onNavigate,
            flow { showMessages(this) },
        )
    }
}
