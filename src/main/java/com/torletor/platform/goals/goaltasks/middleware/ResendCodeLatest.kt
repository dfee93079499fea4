/*
 * Turns resend requests into overlay-sheet and outcome effects. Each request reads the stored
 * email and the shown sheet from the shared platform state at the moment it is handled. The sheet
 * is first shown as busy and the user repository is called. On success the sheet is reset with an
 * empty code and the code is reported as sent. On error the sheet is restored and an error text
 * built by the supplied formatter is reported.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Resends the email verification code for every [GoalTasksEffect.EmailConfirm.ResendCode]
 * effect. A newer request cancels the one still in flight.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun resendCode(
    effects: Flow<GoalTasksEffect>,
    userRepository: UserRepositoryApiGateway,
    snackbarErrorText: (BaseError) -> String,
    platformState: MutableStateFlow<GoalTasksPlatformState>,
): Flow<GoalTasksEffect> = effects
    .filterIsInstance<GoalTasksEffect.EmailConfirm.ResendCode>()
    .flatMapLatest {
        flow {
            // A null or blank stored email, for example " ", ends this request's flow with no
            // effect emitted.
            val email = platformState.value.userEmail
                ?.takeIf { it.isNotBlank() }
                ?: return@flow

            // Requests are ignored unless the code entry sheet is the overlay being shown, so a
            // resend never opens that sheet by itself.
            val currentSheet = platformState.value.overlayBottomSheetState
                ?.type as? BottomSheetState.BottomSheetType.EmailEnterCode
                ?: return@flow

            // Marks the sheet busy before the network call and keeps whatever code the user has
            // typed.
            emit(
                GoalTasksEffect.BottomSheet.ShowOverlayByType(
                    currentSheet.copy(email = email, isBusy = true),
                ),
            )

            // If a newer request arrives while this call runs, flatMapLatest cancels this flow,
            // and its later emits do not reach the collector.
            when (val result = userRepository.sendCodeForEmailVerifying(email)) {
                is NetworkResult.Success -> {
                    emit(
                        GoalTasksEffect.BottomSheet.ShowOverlayByType(
                            BottomSheetState.BottomSheetType.EmailEnterCode(
                                email = email,
                                codeInput = "",
                                isBusy = false,
                            ),
                        ),
                    )
                    // Emitted after the sheet reset and carries the same email the code was
                    // requested for.
                    emit(GoalTasksEffect.EmailConfirm.CodeSent(email))
                }

                is NetworkResult.Error -> {
                    // On failure the sheet only leaves the busy state and keeps the typed code,
                    // unlike the success branch, which clears it.
                    emit(
                        GoalTasksEffect.BottomSheet.ShowOverlayByType(
                            currentSheet.copy(email = email, isBusy = false),
                        ),
                    )
                    // The snackbar text comes from the supplied formatter applied to the
                    // repository's error.
                    emit(
                        GoalTasksEffect.GoalProgressSet.Error(
                            GoalTasksError(message = snackbarErrorText(result.error)),
                        ),
                    )
                }
            }
        }
    }
