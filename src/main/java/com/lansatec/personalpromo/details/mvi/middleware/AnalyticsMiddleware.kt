/*
 * Watches the details screen's effect stream and, for each effect, reads one snapshot of the
 * latest screen state and reports a matching analytics event. Events go either through the generic
 * logEvent builder or through the dedicated activation success and error calls. Carousel effects
 * build their event from fields carried by the effect itself, while main-offer effects use the
 * promo currently shown in the state. Nothing is ever emitted back; the returned flow exists only
 * so that the logging runs while it is collected.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.lansatec.personalpromo.PPActivateSource
import com.lansatec.personalpromo.PPOfferSource
import com.lansatec.personalpromo.PersonalPromoAnalytics
import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.OnboardingEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Acts as a function of the effect and state flows, and logging happens only while the returned
 * flow is being collected.
 */
internal class AnalyticsMiddleware @Inject constructor(
    private val personalPromoAnalytics: PersonalPromoAnalytics,
    private val errorTextFormatter: PersonalPromoErrorTextFormatter
) : (
    Flow<PersonalPromoDetailsEffect>,
    Flow<PersonalPromoDetailsState>
) -> Flow<Unit> {

    /**
     * flatMapLatest needs this opt-in; it also means a new effect cancels the previous block if
     * that block is still suspended in state.first(), so the earlier event is dropped.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effect: Flow<PersonalPromoDetailsEffect>,
        state: Flow<PersonalPromoDetailsState>
    ): Flow<Unit> = effect.flatMapLatest { eff ->
        val currentState = state.first()
        // This is the promo shown on the screen when the effect arrives, and effects about the
        // main offer report this promo rather than one carried by the effect.
        val currentPromo = currentState.wrapper.promo
        val analytics = personalPromoAnalytics.analytics
        // Effects not matched below fall through to else and log nothing, and failure effects
        // whose error is null also log nothing.
        when (eff) {
            is PersonalPromoDetailsEffect.OnResume -> {
                val source = currentState.sourceAnalytics
                val offerType = currentPromo.offerType.analyticsName()
                analytics.logEvent("view_poffer") {
                    forAction(source)
                    forPersonalOffer(
                        promoId = currentPromo.id,
                        promoTitle = currentPromo.title,
                        offerType = offerType
                    )
                }
            }

            PersonalPromoDetailsEffect.PPCarousel.Shown -> {
                val personalPromos = currentState.personalPromos
                // all returns true on an empty list, so an empty carousel reports true.
                val allPromosEnabled = personalPromos.all { it.promo.enabled }
                analytics.logEvent("poffers_shown") {
                    forEmptyPersonalOffers(allPromosEnabled)
                }
            }

            PersonalPromoDetailsEffect.PPCarousel.Swipe ->
                analytics.logEvent("poffers_swipe") {
                    forBackSwipe(0)
                }

            PersonalPromoDetailsEffect.PPCarousel.AllPressed ->
                analytics.logEvent("poffers_all_pressed") {
                    forPofferAllPressed()
                }

            is NavigationEffect.OpenPersonalPromoDetails -> {
                // The reported position is promoIndex plus one, so index 0 is sent as position 1.
                val offerPosition = eff.promoIndex + 1
                val offerType = eff.offerType.analyticsName()
                analytics.logEvent("poffer_pressed") {
                    forActionWithPosition(PPOfferSource.Carousel, offerPosition = offerPosition)
                    forPersonalOffer(eff.promoId, eff.promoTitle, offerType)
                }
            }

            is PersonalPromoDetailsEffect.ActivateCarousel -> {
                // This uses the same plus-one position as opening details, with a source that
                // marks the press as coming from the carousel.
                val offerPosition = eff.promoIndex + 1
                val offerType = eff.offerType.analyticsName()
                analytics.logEvent("poffer_activate_pressed") {
                    forActionWithPosition(PPActivateSource.POFFER_CAROUSEL, offerPosition = offerPosition)
                    forPersonalOffer(eff.promoId, eff.promoTitle, offerType)
                }
            }

            is PersonalPromoDetailsEffect.ActivationCarouselFailed ->
                eff.error?.let { error ->
                    personalPromoAnalytics.pofferActivateError(
                        PPActivateSource.POFFER_CAROUSEL,
                        eff.promoId,
                        error.getStatusCodeForAnalyticsMethod(),
                        errorTextFormatter.getSnackbarErrorText(error)
                    )
                }

            is PersonalPromoDetailsEffect.Activate -> {
                // Activation from the main offer reuses the carousel event name but sends no
                // position or source, and takes its data from the displayed promo.
                val offerType = currentPromo.offerType.analyticsName()
                analytics.logEvent("poffer_activate_pressed") {
                    forPersonalOffer(currentPromo.id, currentPromo.title, offerType)
                }
            }

            // Main-offer success reports the displayed promo's id, while carousel success below
            // uses the id carried by the effect.
            PersonalPromoDetailsEffect.ActivationSuccess ->
                personalPromoAnalytics.pofferActivateSuccess(PPActivateSource.POFFER, currentPromo.id)

            is PersonalPromoDetailsEffect.ActivationCarouselSuccess ->
                personalPromoAnalytics.pofferActivateSuccess(PPActivateSource.POFFER_CAROUSEL, eff.promoId)

            is OnboardingEffect.Show ->
                analytics.logEvent("onboarding_poffer_shown")

            NavigationEffect.Back ->
                analytics.logEvent("poffer_close")

            is PersonalPromoDetailsEffect.ActivationFailed ->
                eff.error?.let { error ->
                    personalPromoAnalytics.pofferActivateError(
                        PPActivateSource.POFFER,
                        currentPromo.id,
                        error.getStatusCodeForAnalyticsMethod(),
                        errorTextFormatter.getSnackbarErrorText(error)
                    )
                }

            is PersonalPromoDetailsEffect.OnProductViewed -> {
                // Finds the viewed item by goodsId among the loaded goods; if items is null or
                // nothing matches, no event is logged.
                val goods = currentState.goodsItemsState.items
                    ?.map { it.goods }?.firstOrNull { it.id == eff.item.goodsId }
                goods?.let { viewedGoods ->
                    val actionLabel = viewedGoods.badges.discount.firstOrNull()?.title ?: ""
                    analytics.logEvent("poffer_view_item") {
                        forPersonalOfferItem(
                            currentPromo.id,
                            currentPromo.discount,
                            viewedGoods.id,
                            actionLabel
                        )
                    }
                }
            }

            else -> Unit
        }
        // Only logs analytics; nothing is emitted downstream.
        emptyFlow<Unit>()
    }
}
