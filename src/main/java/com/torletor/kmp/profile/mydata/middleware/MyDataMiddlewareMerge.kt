/*
 * Turns incoming MyData effects into follow-up effects by calling the user client. Each effect
 * type gets its own stream, and merge runs them side by side, so a slow avatar upload does not
 * hold back a birthday change. Within one type, flatMapLatest cancels a running request when a
 * newer effect of that type arrives, so only the latest result is emitted. Age validation reads
 * one state to pass the user's phone into the rejection effects.
 */
package com.torletor.kmp.profile.mydata.middleware

import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.kmp.profile.repository.ProfileUpdate
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class MyDataMiddlewareMerge(
    private val client: UserClient,
) : (Flow<MyDataEffect>, Flow<MyDataState>) -> Flow<MyDataEffect> {
    override fun invoke(actions: Flow<MyDataEffect>, states: Flow<MyDataState>): Flow<MyDataEffect> = merge(
        actions
            .filterIsInstance<MyDataEffect.ChangeSex>()
            .flatMapLatest { effect ->
                flow {
                    val result = client.updateProfile(ProfileUpdate(sexId = effect.sexId))
                    // Both data and failure go to emitProfile, which picks between the success
                    // effects and a Failure effect.
                    emitProfile(result.data, result.failure)
                }
            },
        actions
            .filterIsInstance<MyDataEffect.ChangeBirthday>()
            .flatMapLatest { effect ->
                flow {
                    val result = client.updateProfile(ProfileUpdate(birthday = effect.birthday))
                    emitProfile(result.data, result.failure)
                }
            },
        actions
            .filterIsInstance<MyDataEffect.ChangeAvatar>()
            .flatMapLatest { effect ->
                flow {
                    // A failed upload emits a Failure effect.
                    val result = client.updateAvatar(effect.image)
                    val failure = result.failure
                    // После успешной загрузки аватара перезагружаем профиль.
                    if (failure == null) emit(MyDataEffect.Load.Start(refreshSessions = true)) else emit(MyDataEffect.Failure(failure))
                }
            },
        actions
            .filterIsInstance<MyDataEffect.DeleteAvatar>()
            .flatMapLatest {
                flow {
                    // Only the failure is read here; success is reported as AvatarDeleted without
                    // reloading the profile.
                    val failure = client.deleteAvatar().failure
                    if (failure == null) {
                        emit(MyDataEffect.AvatarDeleted)
                    } else {
                        emit(MyDataEffect.Failure(failure))
                    }
                }
            },
        actions
            .filterIsInstance<MyDataEffect.ValidateAge>()
            .flatMapLatest {
                flow {
                    val result = client.validateAdultAge()
                    val allowed = result.data
                    val failure = result.failure

                    // Comparing with true and false keeps a null data value out of both branches,
                    // so null data with a failure falls through to the failure checks, and null
                    // data with no failure emits nothing.
                    if (allowed == true) {
                        emit(MyDataEffect.Analytics.MaxAgeVerifySuccess)
                        emit(MyDataEffect.AgeConfirmed)
                        emit(MyDataEffect.AgeVerified)
                        emit(MyDataEffect.Load.Start(refreshSessions = true))
                        return@flow
                    }

                    if (allowed == false) {
                        // first() takes one state from the states flow and stops collecting; a
                        // null user gives a null phone.
                        emitUserNotAllowed(states.first().user?.phone)
                        return@flow
                    }

                    // A bad-request failure, as either the text code or the numeric one, is
                    // handled like an explicit refusal.
                    if (failure?.code == "BAD_REQUEST" || failure?.code == "400") {
                        emitUserNotAllowed(states.first().user?.phone)
                        return@flow
                    }

                    // Any other failure, such as code 500, is tagged backend in analytics before
                    // the Failure effect.
                    if (failure != null) {
                        val errorType = when {
                            failure.code == "BAD_REQUEST" || failure.code == "400" -> "usernotallowed"
                            else -> "backend"
                        }
                        emit(MyDataEffect.Analytics.MaxAgeVerifyError(errorType))
                        emit(MyDataEffect.Failure(failure))
                    }
                }
            },
    )
}
