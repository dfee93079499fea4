package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge

/**
 * Acts as a middleware function of (actions, effects) to new actions. The two String suppliers are
 * passed only to the snackbar handlers.
 */
internal class GoalTasksEmailConfirmLambda(
    private val gateway: UserRepositoryApiGateway,
    private val cachedRepository: CachedUserRepository,
    private val platformState: MutableStateFlow<GoalTasksPlatformState>,
    private val actionHandler: () -> Unit,
    private val notificator: GlobalSnackbarNotificator,
    private val codeSentHandler: () -> String,
    private val emailConfirmedHandler: () -> String,
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    override fun invoke(
        actions: Flow<Any>,
        effects: Flow<Any>,
    ): Flow<Any> {
        // Every handler subscribes to the same actions stream and picks out its own action types.
        // Their outputs are interleaved as they arrive, with no ordering between handlers.
        return merge(
            loadUserEmail(actions, cachedRepository, gateway, platformState),
            sendCode(actions, actionHandler, gateway, platformState),
            resendCode(actions, actionHandler, gateway, platformState),
            parseCode(actions, platformState),
            verifyCode(actions, actionHandler, gateway, platformState),
            openChangeEmail(actions, platformState),
            showEmailEdit(actions),
            saveEditedEmail(actions, actionHandler, gateway, platformState),
            refreshEmailAfterEditReturn(actions, cachedRepository, gateway, platformState),
            handleLifecycleEmailEditReturn(actions, platformState),
            showCodeSentSnackbar(actions, notificator, codeSentHandler),
            showEmailConfirmedSnackbar(actions, notificator, emailConfirmedHandler),
        )
    }
}
