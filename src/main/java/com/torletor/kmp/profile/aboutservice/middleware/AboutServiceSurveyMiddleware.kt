/*
 * Each Survey.Load fetches the survey and turns it into a RateService navigation that carries the
 * survey's comment titles and the Load's source. A newer Load cancels a request still pending. A
 * result with neither data nor failure produces no effect.
 */
package com.torletor.kmp.profile.aboutservice.middleware

import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** Открытие экрана оценки сервиса: RateService с заголовками комментариев для низкой, средней и
 * высокой оценки из опроса и источником открытия. Без данных опрос не открывается; ошибка → Failed. */
fun aboutServiceSurveyMiddleware(
    client: UserClient,
): (Flow<AboutServiceEffect>, Flow<AboutServiceState>) -> Flow<AboutServiceEffect> {
    return { actions, _ ->
        actions.filterIsInstance<AboutServiceEffect.Survey.Load>().flatMapLatest { load ->
            flow {
                val result = client.getSurvey()
                val survey = result.data
                val failure = result.failure
                when {
                    // Titles are passed in low, medium, high order, followed by the source taken
                    // from the triggering Load effect.
                    survey != null -> emit(
                        AboutServiceEffect.Navigation.RateService(
                            survey.lowRatingCommentTitle,
                            survey.mediumRatingCommentTitle,
                            survey.highRatingCommentTitle,
                            load.source,
                        ),
                    )
                    // This is reached only when data is null, so a failure is reported only when
                    // there is no survey.
                    failure != null ->
                        emit(AboutServiceEffect.Survey.Failed(failure))
                    else -> Unit
                }
            }
        }
    }
}
