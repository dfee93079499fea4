/*
 * Declares every effect the NPS store can receive as one sealed hierarchy: going back, analytics
 * events, sending a survey, confirming a sent score and reporting a ProfileFailure. Being sealed,
 * a when over it can be checked for every case.
 */
package com.torletor.kmp.profile.nps.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface NpsEffect {
    sealed interface Navigation : NpsEffect {
        data object Back : Navigation
    }

    /**
     * Analytics effects carry event data. The defaults for source differ: evaluate_app for a
     * pressed rating and about_app for closing.
     */
    sealed interface Analytics : NpsEffect {
        data class ViewEvaluateService(
            val source: String,
            val defaultRate: String
        ) : Analytics

        data class EvaluateServicePressed(
            val source: String = "evaluate_app",
            val value: Int,
            val comment: String,
            val defaultRate: String
        ) : Analytics {
            override fun toString(): String {
                return "EvaluateServicePressed(source=evaluate_app, value=$value, comment=$comment, defaultRate=$defaultRate)"
            }
        }

        data class CloseEvaluateService(
            val source: String = "about_app"
        ) : Analytics {
            override fun toString(): String = "CloseEvaluateService(source=about_app)"
        }
    }

    /**
     * Holds the comment and the score together. SurveySent below keeps only the score.
     */
    data class SendSurvey(
        val comment: String,
        val score: Int
    ) : NpsEffect

    data class SurveySent(
        val score: Int
    ) : NpsEffect

    data class Failed(
        val failure: ProfileFailure
    ) : NpsEffect
}
