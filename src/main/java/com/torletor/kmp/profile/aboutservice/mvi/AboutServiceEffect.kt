/*
 * Effects for the about-service screen's MVI flow, grouped under sealed sub-interfaces: navigation
 * targets, legal-info loading with loaded and failed outcomes, survey loading and failure,
 * analytics, and a developer sequence of taps, dialog, password entry and check. Because every
 * level is sealed, an exhaustive when over these effects must gain a branch whenever a case is
 * added.
 */
package com.torletor.kmp.profile.aboutservice.mvi

import com.torletor.kmp.profile.data.ProfileLegalArticle
import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface AboutServiceEffect {
    sealed interface Navigation : AboutServiceEffect {
        data object Back : Navigation
        data class RateApp(val source: AboutServiceRateAppSource) : Navigation
        /**
         * Carries one comment title per rating band (low, medium, high); unlike RateApp, its
         * source is a plain String.
         */
        data class RateService(
            val lowRatingCommentTitle: String,
            val mediumRatingCommentTitle: String,
            val highRatingCommentTitle: String,
            val source: String,
        ) : Navigation
        data class OpenWebWithTabBar(val title: String, val content: String) : Navigation {
            // An always-empty url sits between title and content: it adds nothing to the hash but keeps its multiplier.
            override fun hashCode(): Int = title.hashCode() * 961 + content.hashCode()

            /**
             * Prints an empty url field between title and content, giving the same three-field
             * layout that the hash accounts for.
             */
            override fun toString(): String = "OpenWebWithTabBar(title=$title, url=, content=$content)"
        }
        data class OpenLegalWeb(val url: String) : Navigation
        data object OpenLegalInfo : Navigation
        data object LegalInfo : Navigation
        data object DevelopSettings : Navigation
    }

    data class Authorized(val isAuthorized: Boolean) : AboutServiceEffect

    sealed interface LegalInfo : AboutServiceEffect {
        data object Load : LegalInfo
        data class Loaded(val articles: List<ProfileLegalArticle>) : LegalInfo
        data class Failed(val failure: ProfileFailure) : LegalInfo
    }

    sealed interface Analytics : AboutServiceEffect {
        data object ViewAboutApp : Analytics
    }

    sealed interface Survey : AboutServiceEffect {
        data class Load(val source: String) : Survey
        data class Failed(val failure: ProfileFailure) : Survey
    }

    data class SurveySent(val grade: Int) : AboutServiceEffect

    data object SurveyAlreadySent : AboutServiceEffect

    sealed interface Developer : AboutServiceEffect {
        data object TapDown : Developer
        data object TapUp : Developer
        data object ShowDialog : Developer
        data object DismissDialog : Developer
        /**
         * Password carries the entered text, while CheckPassword carries the text to be checked.
         */
        data class Password(val password: String) : Developer
        data class CheckPassword(val password: String) : Developer
        data object Success : Developer
        data object WrongPassword : Developer
    }
}
