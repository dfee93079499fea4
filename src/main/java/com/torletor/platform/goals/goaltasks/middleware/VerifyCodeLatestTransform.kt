/*
 * Handles a single email-verification code effect by checking the stored email and the open
 * code-entry sheet, then confirming the code with the user repository. It emits effects downstream
 * to drive the UI, analytics and a goal reload. The shared platform state is read for the email
 * and sheet, and written to mark the sheet busy before any network call. Each outcome ends by
 * emitting either the success chain or a reset sheet plus an error message.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.UserRepositoryApiGateway

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

import kotlin.time.Duration.Companion.milliseconds

class VerifyCodeLatestTransform(
    private val platformState: MutableStateFlow<GoalTasksPlatformState>,
    private val userRepository: UserRepositoryApiGateway,
    private val snackbarErrorText: (BaseError) -> String,
) {

    /**
     * Precondition: value must be a VerifyCode effect; any other effect makes the cast throw
     * ClassCastException.
     */
    suspend operator fun invoke(collector: FlowCollector<GoalTasksEffect>, value: GoalTasksEffect) {
        val currentEffect = value as GoalTasksEffect.EmailConfirm.VerifyCode

        val inlineFlow: Flow<GoalTasksEffect> = flow {
            // A null or blank email ends the flow with nothing emitted, so no sheet change or
            // request happens.
            val email = platformState.value.userEmail.takeIf { !it.isNullOrBlank() } ?: run {
                return@flow
            }
            val bottomSheet = (platformState.value.overlayBottomSheetState?.type as? BottomSheetState.BottomSheetType.EmailEnterCode) ?: run {
                return@flow
            }
            // While a previous submission is still marked busy, a new code is dropped, preventing
            // duplicate confirm requests.
            if (bottomSheet.isBusy) return@flow

            val currentPlatformState = platformState.value
            val newBottomSheet = platformState.value.overlayBottomSheetState?.copy(
                type = BottomSheetState.BottomSheetType.EmailEnterCode(email, currentEffect.code, isBusy = true)
            )
            // The busy flag is written to shared state before the network call, so a VerifyCode
            // arriving during the request hits the guard above.
            platformState.value = currentPlatformState.copy(overlayBottomSheetState = newBottomSheet)
            emit(
                GoalTasksEffect.BottomSheet.ShowOverlayByType(
                    type = BottomSheetState.BottomSheetType.EmailEnterCode(email, currentEffect.code, true)
                )
            )
            when (val result = userRepository.confirmCodeForEmailVerifying(email, currentEffect.code))  {
                is NetworkResult.Success -> {
                    // A successful response whose data is false means the code was rejected,
                    // handled in the else branch.
                    val codeConfirmed = result.data as Boolean
                    if (codeConfirmed) {
                        when (val resultUpdate = userRepository.updateUser(email = email, confirmEmail = true))  {
                            is NetworkResult.Success -> {
                                // Order matters: mark verified, hide the sheet, log completion,
                                // wait one second, then request a fresh goal load.
                                emit(GoalTasksEffect.EmailConfirm.EmailVerified)
                                emit(GoalTasksEffect.BottomSheet.ChangeShowState(false))
                                emit(GoalTasksEffect.Analytics.TaskComplete(type = 12.toString()))
                                delay(1000L.milliseconds)
                                emit(GoalTasksEffect.GetGoal.Start)
                            }
                            is NetworkResult.Error -> {
                                // On update failure the sheet is reshown with an empty code and
                                // not busy, so the user can retry.
                                emit(GoalTasksEffect.BottomSheet.ShowOverlayByType(
                                    type = BottomSheetState.BottomSheetType.EmailEnterCode(email, "", false)
                                ))
                                emit(GoalTasksEffect.GoalProgressSet.Error(error = GoalTasksError(
                                    message = snackbarErrorText.invoke(resultUpdate.error)
                                )))
                            }
                        }
                    } else {
                        emit(GoalTasksEffect.BottomSheet.ShowOverlayByType(
                            type = BottomSheetState.BottomSheetType.EmailEnterCode(email, "", false)
                        ))
                        // With no server error available, an empty BaseError is passed to build
                        // the snackbar text.
                        emit(GoalTasksEffect.GoalProgressSet.Error(error = GoalTasksError(
                            message = snackbarErrorText.invoke(object : BaseError {})
                        )))
                    }
                }
                is NetworkResult.Error -> {
                    emit(GoalTasksEffect.BottomSheet.ShowOverlayByType(
                        type = BottomSheetState.BottomSheetType.EmailEnterCode(email, "", false)
                    ))
                    emit(GoalTasksEffect.GoalProgressSet.Error(error = GoalTasksError(
                        message = snackbarErrorText.invoke(result.error)
                    )))
                }
            }
        }
        // The flow runs in the caller's coroutine, so invoke suspends until every effect,
        // including the delay, has been emitted.
        collector.emitAll(inlineFlow)
    }
}
