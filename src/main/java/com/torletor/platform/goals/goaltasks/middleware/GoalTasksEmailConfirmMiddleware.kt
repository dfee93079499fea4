/*
 * Middleware for the email-confirmation part of the goal tasks screen: each function filters one
 * effect type out of a GoalTasksEffect stream and turns it into follow-up effects. Each one uses
 * flatMapLatest, so a newer trigger cancels the inner flow of the previous one, and each reads
 * platformState.value only when that inner flow runs. The return from email editing takes three
 * steps: openChangeEmail emits SetPendingEmailEditReturn, handleLifecycleEmailEditReturn turns a
 * resume with that flag set into RefreshEmailAfterEditReturn, and refreshEmailAfterEditReturn
 * handles it. loadUserEmail fetches a missing email through resolveEmail.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import com.torletor.kmp.goals.data.BottomSheetState
import kotlinx.coroutines.flow.map
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Запрашивает почту через [UserRepositoryApiGateway] и [CachedUserRepository], когда в состоянии её нет
 * или она пустая. Цепочку перезапускает только {@code GetGoal.Start}.
 */
fun Flow<GoalTasksEffect>.loadUserEmail(

    platformState: StateFlow<GoalTasksPlatformState>,
    userRepository: UserRepositoryApiGateway,
    cachedUserRepository: CachedUserRepository,
): Flow<GoalTasksEffect> {

    // A second Start arriving while resolveEmail is still suspended cancels that lookup, so only
    // the latest request can emit.
    return this
        .filterIsInstance<GoalTasksEffect.GetGoal.Start>()
        .flatMapLatest { _ ->
            flow {
                // A blank value such as "  " is treated as missing, the same as null, and triggers
                // a lookup; a non-blank email makes the inner flow finish without emitting.
                val email = platformState.value.userEmail
                if (email.isNullOrBlank()) {
                    // The emitted value can be null when neither the network nor the cache has a
                    // non-blank address.
                    emit(
                        GoalTasksEffect.EmailConfirm.UserEmailUpdated(
                            resolveEmail(userRepository, cachedUserRepository),
                        ),
                    )
                }
            }
        }
}

/**
 * Отправляет аналитику, помечает ожидаемый возврат после правки почты и открывает экран смены почты.
 */
fun Flow<GoalTasksEffect>.openChangeEmail(
    platformState: StateFlow<GoalTasksPlatformState>,
): Flow<GoalTasksEffect> = filterIsInstance<GoalTasksEffect.EmailConfirm.OpenChangeEmail>()
    .flatMapLatest {
        flow {
            emit(GoalTasksEffect.Analytics.GoalsEmailChangePressed)
            // This is emitted before the navigation effect, so the flag that
            // handleLifecycleEmailEditReturn checks on resume is already requested when the screen
            // is left.
            emit(GoalTasksEffect.EmailConfirm.SetPendingEmailEditReturn)
            // A null email is passed on as an empty string.
            emit(
                GoalTasksEffect.Navigation.OpenChangeEmail(
                    email = platformState.value.userEmail.orEmpty(),
                ),
            )
        }
    }

/**
 * Turns a typed code into a VerifyCode request only while the enter-code sheet is open and idle,
 * and only at exactly six characters: "12345" emits nothing, "123456" emits VerifyCode("123456").
 * The characters themselves are not checked.
 */
internal fun parseCode(
    effects: Flow<GoalTasksEffect>,
    platformState: StateFlow<GoalTasksPlatformState>,
): Flow<GoalTasksEffect> =
    effects
        .filterIsInstance<GoalTasksEffect.EmailConfirm.ParseCode>()
        .map { it.code }
        .flatMapLatest { code ->
            flow {
                // No overlay, or an overlay of any other type, makes the safe cast yield null.
                val current = platformState.value.overlayBottomSheetState?.type
                    as? BottomSheetState.BottomSheetType.EmailEnterCode
                if (current == null || current.isBusy) {
                    return@flow
                }
                if (code.length == 6) {
                    emit(GoalTasksEffect.EmailConfirm.VerifyCode(code))
                }
            }
        }

internal fun refreshEmailAfterEditReturn(
    effects: Flow<GoalTasksEffect>,
    cachedUserRepository: CachedUserRepository,
    userRepository: UserRepositoryApiGateway,
    platformState: StateFlow<GoalTasksPlatformState>,
): Flow<GoalTasksEffect> =
    effects
        .filterIsInstance<GoalTasksEffect.EmailConfirm.RefreshEmailAfterEditReturn>()
        .flatMapLatest {
            // Delegates to another refreshEmailAfterEditReturn overload that takes the gateway,
            // the cache and the state, and runs it inside this flow's collector.
            flow<GoalTasksEffect> { refreshEmailAfterEditReturn(userRepository, cachedUserRepository, platformState) }
        }

// Prefers the freshly loaded e-mail and falls back to the cached user when the request fails.
suspend fun resolveEmail(
    gateway: UserRepositoryApiGateway,
    cachedRepository: CachedUserRepository,
): String? {
    // Only an Error result falls back to the cache; a Success result with a blank email returns
    // null without reading the cache.
    return when (val result = gateway.getUser()) {
        is NetworkResult.Success -> result.data.user.email?.takeIf(String::isNotBlank)
        is NetworkResult.Error -> cachedRepository.user()?.email?.takeIf(String::isNotBlank)
    }
}

internal fun handleLifecycleEmailEditReturn(
    actions: Flow<GoalTasksEffect>,
    platformState: StateFlow<GoalTasksPlatformState>,
): Flow<GoalTasksEffect> {
    return actions
        .filterIsInstance<GoalTasksEffect.Lifecycle.Changed>()
        .flatMapLatest { effect ->
            flow {
                // A pause, or a resume while no edit return is pending, emits nothing.
                if (effect.isResumed && platformState.value.pendingEmailEditReturn) {
                    emit(GoalTasksEffect.EmailConfirm.RefreshEmailAfterEditReturn)
                }
            }
        }
}
