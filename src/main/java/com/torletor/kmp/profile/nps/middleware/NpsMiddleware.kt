/*
 * Turns each SendSurvey effect into a call on the user client and emits the resulting effects,
 * ignoring the state flow. Because of flatMapLatest, a newer SendSurvey cancels the flow still
 * handling the previous one.
 */
package com.torletor.kmp.profile.nps.middleware

import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.kmp.profile.nps.mvi.NpsState
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Transforms [NpsEffect.SendSurvey] into either [NpsEffect.SurveySent] and
 * [NpsEffect.Navigation.Back], or [NpsEffect.Failed].
 */
fun npsMiddleware(
    client: UserClient,
): (
    Flow<NpsEffect>,
    Flow<NpsState>,
) -> Flow<NpsEffect> = { effects, _ ->
    effects
        .filterIsInstance<NpsEffect.SendSurvey>()
        .flatMapLatest { survey ->
            flow {
                val response = client.sendSurvey(
                    score = survey.score,
                    comment = survey.comment,
                )
                // Non-null data counts as success even if a failure is also set. If both are null,
                // nothing is emitted.
                if (response.data != null) {
                    emit(NpsEffect.SurveySent(score = survey.score))
                    // Emitted after SurveySent, so consumers see the sent result before navigating
                    // back.
                    emit(NpsEffect.Navigation.Back)
                }
                else response.failure?.also { failure ->
                    emit(NpsEffect.Failed(failure = failure))
                }
            }
        }
}
