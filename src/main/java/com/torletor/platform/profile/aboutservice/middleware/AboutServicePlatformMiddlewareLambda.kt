/*
 * Turns the about-service screen's effect stream into platform side effects and emits some effects
 * of its own. The auth status and survey-sent events become Authorized and SurveySent effects.
 * Incoming Navigation effects drive the router, and Survey.Failed effects show an error snackbar;
 * both of these run as side effects inside onEach before emptyFlatMap. The four flows are merged
 * into one result, so none of them starts until that result is collected, and they then run
 * concurrently.
 */
package com.torletor.platform.profile.aboutservice.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.analytics.NpsSource
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.nps.NpsArguments
import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import com.torletor.platform.rate.app.analytics.RateAppSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class AboutServicePlatformMiddlewareLambda(
    private val authStatusDataSource: AuthStatusDataSource,
    private val surveySentDatasource: ISurveySentDatasource,
    private val notificator: GlobalSnackbarNotificator,
    private val router: Router,
    private val logger: LentaLogger,
    private val errorTextFormatter: ProfileErrorTextFormatter,
) : Middleware<AboutServiceEffect, AboutServiceState> {

    @Suppress("RemoveExplicitTypeArguments")
    override fun invoke(
        actions: Flow<AboutServiceEffect>,
        @Suppress("UNUSED_PARAMETER") state: StateFlow<AboutServiceState>
    ): Flow<AboutServiceEffect> {
        // Each value the auth source emits is wrapped in one Authorized effect, with no filtering
        // of repeated values.
        val isAuthorizedEffectFlow: Flow<AboutServiceEffect.Authorized> =
            authStatusDataSource.isAuthorizedFlow.map {
                AboutServiceEffect.Authorized(it)
            }

        // The 300 ms debounce means a burst of survey-sent events closer together than that yields
        // only the last one, so the user sees one snackbar and one SurveySent effect per burst.
        val surveySentFlow: Flow<AboutServiceEffect> =
            surveySentDatasource.surveySentEventFlow
                .debounce(300)
                .map { rating ->
                    notificator.showSnackbar(ProfileGlobalSnackbar.SurveySent)
                    // The snackbar is shown inside map, before the SurveySent effect carrying the
                    // rating's grade is emitted downstream.
                    AboutServiceEffect.SurveySent(rating.grade)
                }

        val navigationFlow: Flow<AboutServiceEffect> = actions.filterIsInstance<AboutServiceEffect.Navigation>()
            .onEach { action ->
                try {
                    // Any exception from routing or from the source mapping below is caught and
                    // logged. This keeps one failing navigation from ending the merged flow.
                    when (action) {
                        AboutServiceEffect.Navigation.Back ->
                            router.navigate(ProfileCommand.Back)

                        is AboutServiceEffect.Navigation.RateApp -> {
                            // Mapped by the ordinal of the about-service rate source
                            val rateAppSource = when (action.source.ordinal) {
                                // Ordinal 0 gives ABOUT_APP and 1 gives EVALUATE_SERVICE. A third
                                // ordinal throws, and the catch below logs it, so no rate-app
                                // screen opens.
                                0 -> RateAppSource.ABOUT_APP
                                1 -> RateAppSource.EVALUATE_SERVICE
                                else -> throw NoWhenBranchMatchedException()
                            }
                            router.navigate(ProfileCommand.OpenRateApp(rateAppSource))
                        }

                        is AboutServiceEffect.Navigation.RateService -> {
                            // The source string is matched exactly: "evaluate_app" gives
                            // EVALUATE_SERVICE and "link" gives LINK. Any other value, such as
                            // "about", falls back to ABOUT_APP without an error.
                            val npsSource = when (action.source) {
                                "evaluate_app" -> NpsSource.EVALUATE_SERVICE
                                "link" -> NpsSource.LINK
                                else -> NpsSource.ABOUT_APP
                            }
                            // The three comment titles are passed in low, medium, high order,
                            // followed by the resolved NPS source.
                            router.navigate(
                                ProfileCommand.OpenRateService(
                                    NpsArguments(
                                        action.lowRatingCommentTitle,
                                        action.mediumRatingCommentTitle,
                                        action.highRatingCommentTitle,
                                        npsSource,
                                    )
                                )
                            )
                        }

                        // LegalInfo is consumed without navigating; only OpenLegalInfo opens the
                        // legal-info screen.
                        AboutServiceEffect.Navigation.LegalInfo -> Unit
                        AboutServiceEffect.Navigation.OpenLegalInfo ->
                            router.navigate(ProfileCommand.OpenLegalInfo)

                        is AboutServiceEffect.Navigation.OpenLegalWeb ->
                            router.navigate(ProfileCommand.OpenAgreementsWeb("Юридическая информация", action.url))

                        AboutServiceEffect.Navigation.DevelopSettings ->
                            router.navigate(ProfileCommand.DevelopSettings)

                        is AboutServiceEffect.Navigation.OpenWebWithTabBar ->
                            router.navigate(
                                ProfileCommand.OpenAgreementsWebWithTabBar(action.title, action.content)
                            )
                    }
                } catch (e: Exception) {
                    // Failures are only logged; the action is not retried and no error effect is
                    // emitted.
                    logger.logError(e)
                }
            }.emptyFlatMap()

        // Each Survey.Failed action shows a ProfileError snackbar whose text comes from converting
        // the failure with the error text formatter.
        val surveySentErrorFlow: Flow<AboutServiceEffect> =
            actions.filterIsInstance<AboutServiceEffect.Survey.Failed>()
                .onEach { fail ->
                    notificator.showSnackbar(
                        ProfileGlobalSnackbar.ProfileError(
                            fail.failure.toSnackbarText(errorTextFormatter)
                        )
                    )
                }.emptyFlatMap()

        // The actions flow is filtered by two separate branches here, so it is collected twice:
        // once for Navigation effects and once for Survey.Failed effects.
        return merge(
            isAuthorizedEffectFlow,
            surveySentFlow,
            navigationFlow,
            surveySentErrorFlow
        )
    }
}
