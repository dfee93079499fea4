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

/**
 * Запрашивает почту через [UserRepositoryApiGateway] и [CachedUserRepository], когда в состоянии её нет
 * или она пустая. Цепочку перезапускает только {@code GetGoal.Start}.
 */
fun Flow<GoalTasksEffect>.loadUserEmail(

    platformState: StateFlow<GoalTasksPlatformState>,
    userRepository: UserRepositoryApiGateway,
    cachedUserRepository: CachedUserRepository,
): Flow<GoalTasksEffect> {

    return this
        .filterIsInstance<GoalTasksEffect.GetGoal.Start>()
        .flatMapLatest { _ ->
            flow {
                // The state is read once per start, when the inner flow is collected.
                val email = platformState.value.userEmail
                // Null, empty and whitespace-only emails all start a lookup. A non-blank email
                // emits nothing.
                if (email.isNullOrBlank()) {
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
            // Emitted before navigation, so the pending-return mark precedes the screen opening.
            emit(GoalTasksEffect.EmailConfirm.SetPendingEmailEditReturn)
            // A null email is passed as an empty string.
            emit(
                GoalTasksEffect.Navigation.OpenChangeEmail(
                    email = platformState.value.userEmail.orEmpty(),
                ),
            )
        }
    }
