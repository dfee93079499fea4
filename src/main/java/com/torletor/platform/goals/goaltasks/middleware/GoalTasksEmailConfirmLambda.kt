/*
 * Turns the stream of goal-task actions into follow-up actions for the email confirmation flow by
 * routing each action kind to its own handler and merging their outputs into one flow. The
 * handlers cover loading the user's email, sending and resending a code, parsing and verifying it,
 * editing the email, and showing snackbars. Most handlers share the same mutable platform state
 * and the same API gateway, so their updates land in one shared place.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a middleware function of (actions, states) to new actions. The two text functions are
 * passed only to the snackbar handlers.
 */
internal class GoalTasksEmailConfirmLambda(
    private val gateway: UserRepositoryApiGateway,
    private val cachedRepository: CachedUserRepository,
    private val platformState: MutableStateFlow<GoalTasksPlatformState>,
    private val snackbarErrorText: (BaseError) -> String,
    private val notificator: GlobalSnackbarNotificator,
    private val codeSentHandler: (String) -> String,
    private val emailConfirmedHandler: () -> String,
) : (Flow<GoalTasksEffect>, Flow<GoalTasksState>) -> Flow<GoalTasksEffect> {
    /**
     * Builds the whole pipeline once per call and returns it, so collecting the result is what
     * starts every handler.
     */
    override fun invoke(
        actions: Flow<GoalTasksEffect>,
        effects: Flow<GoalTasksState>,
    ): Flow<GoalTasksEffect> {
        // merge collects all branches at the same time, so their order here does not set the order
        // of emitted actions. The flatMapLatest and transformLatest branches cancel unfinished
        // work when a newer action of the same kind arrives. For example, with two quick
        // VerifyCode actions, only the second verification runs to the end. The CodeSent and
        // EmailVerified branches show their snackbars as side effects inside onEach.
        return merge(
            actions.loadUserEmail(platformState, gateway, cachedRepository),
            actions.filterIsInstance<GoalTasksEffect.EmailConfirm.SendCode>()
                .flatMapLatest { flow { emitSendCodeEffects(platformState, gateway, snackbarErrorText) } },
            resendCode(actions, gateway, snackbarErrorText, platformState),
            parseCode(actions, platformState),
            actions.filterIsInstance<GoalTasksEffect.EmailConfirm.VerifyCode>()
                .transformLatest { VerifyCodeLatestTransform(platformState, gateway, snackbarErrorText)(this, it) },
            actions.openChangeEmail(platformState),
            actions.filterIsInstance<GoalTasksEffect.EmailConfirm.ShowEmailEdit>()
                .transformLatest { ShowEmailEditFlatMapLatest()(this, it) },
            actions.filterIsInstance<GoalTasksEffect.EmailConfirm.SaveEditedEmail>()
                .flatMapLatest { saveEditedEmailFlow(it, platformState, gateway, snackbarErrorText) },
            refreshEmailAfterEditReturn(actions, cachedRepository, gateway, platformState),
            handleLifecycleEmailEditReturn(actions, platformState),
            actions.filterIsInstance<GoalTasksEffect.EmailConfirm.CodeSent>()
                .onEach { showCodeSentSnackbar(notificator, it, codeSentHandler) }
                .emptyFlatMap(),
            actions.filterIsInstance<GoalTasksEffect.EmailConfirm.EmailVerified>()
                .onEach(ShowEmailConfirmedSnackbarAction(notificator, emailConfirmedHandler)::invoke)
                .emptyFlatMap(),
        )
    }
}
