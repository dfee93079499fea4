/*
 * Turns effects from the method-selection screen into navigation commands and small data-source
 * writes. The class is invoked as a function with the effect and state flows, and each effect is
 * matched in one when block and handled as a side effect inside onEach. Because flowOn is applied
 * after onEach, that work runs on the main dispatcher. Every routing decision reads the arguments
 * fixed at construction, so all completions in one screen instance see the same source and back
 * key.
 */
package com.torletor.platform.auth.methodselection.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionAction
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource
import com.torletor.platform.auth.methodselection.AuthMethodSelectionArguments
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationArguments
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationContinuation
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Navigation contour for the method-selection screen.
 *
 * On completion, brands with `supportsRequiredLoyaltyRegistration` are routed to the
 * required loyalty registration screen. All other brands are routed based on the captured
 * `source` / `backNavigationScreenKey`, and a queued deeplink is handled only after that
 * navigation command has been dispatched.
 */
@Suppress("LongParameterList")
internal class MethodSelectionNavigationMiddleware(
    private val router: Router,
    private val dispatchers: AppDispatchers,
    private val arguments: AuthMethodSelectionArguments,
    private val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
    private val availableDiscountsRepository: AvailableDiscountsRepository,
    private val socialAuthCallbackDataSource: SocialAuthCallbackDataSource,
    private val brandConfigProvider: BrandConfigProvider,
    private val loyaltyTitle: String,
    private val loyaltyUrl: String,
    private val processingTitle: String,
    private val processingUrl: String,
    private val consentLinksOverridden: Boolean,
) : (Flow<MethodSelectionEffect>, Flow<MethodSelectionState>) -> Flow<MethodSelectionAction> {

    /**
     * The when has no subject and no else, so an effect that matches none of the branches passes
     * through without any navigation or data-source call.
     */
    override fun invoke(
        effectFlow: Flow<MethodSelectionEffect>,
        stateFlow: Flow<MethodSelectionState>,
    ): Flow<MethodSelectionAction> =
        effectFlow
            .onEach { effect ->
                when {
                    effect == MethodSelectionEffect.BackRequested -> {
                        // Drop any leftover social auth callback before navigating away.
                        socialAuthCallbackDataSource.clear()
                        socialAuthCallbackDataSource.clearPendingProvider()
                        // Back is dispatched only after both the callback and the pending provider
                        // have been cleared.
                        router.navigate(AuthCommand.Back)
                    }

                    effect is MethodSelectionEffect.EnterPhoneRequested -> {
                        // Drop any leftover social auth callback before switching to phone login.
                        socialAuthCallbackDataSource.clear()
                        socialAuthCallbackDataSource.clearPendingProvider()
                        // Only advertisingMailingSelected comes from the effect; every other field
                        // is copied from the screen arguments, and openPhoneDirectly is always
                        // true on this path.
                        router.navigate(
                            AuthCommand.OpenEnterPhone(
                                source = arguments.source,
                                isNewbieOfferTrigger = arguments.isNewbieOffer,
                                isStoresTabSelected = arguments.isStoresTabSelected,
                                backNavigationScreenKey = arguments.backNavigationScreenKey,
                                openPhoneDirectly = true,
                                advertisingMailingSelected = effect.advertisingMailingSelected,
                            ),
                        )
                    }

                    effect == MethodSelectionEffect.LoyaltyProgramLegalRequested -> {
                        // When consent links are overridden, this effect is dropped here and no
                        // web page is opened from this middleware.
                        if (!consentLinksOverridden) {
                            router.navigate(
                                AuthCommand.OpenWeb(
                                    title = loyaltyTitle,
                                    url = loyaltyUrl,
                                ),
                            )
                        }
                    }

                    effect == MethodSelectionEffect.PersonalDataProcessingLegalRequested -> {
                        // Same rule as the loyalty link: the processing page opens only when
                        // consent links are not overridden, and it uses the title and URL given at
                        // construction.
                        if (!consentLinksOverridden) {
                            router.navigate(
                                AuthCommand.OpenWeb(
                                    title = processingTitle,
                                    url = processingUrl,
                                ),
                            )
                        }
                    }

                    effect is MethodSelectionEffect.Completed -> {
                        // The newbie offer state is written to the discounts repository only when
                        // isShowed reports true, and this happens before either routing branch
                        // below.
                        if (arguments.isNewbieOffer.isShowed()) {
                            availableDiscountsRepository.setStateNewbieOffer(arguments.isNewbieOffer)
                        }
                        // The brand flag picks one of two routes. Only the else branch polls the
                        // deeplink queue, so on the registration path this code leaves any queued
                        // deeplink in place.
                        if (brandConfigProvider.loyalty().supportsRequiredLoyaltyRegistration) {
                            val source = arguments.source
                            // Source is checked before the back key, so source wins. START_PAGE
                            // with key "orders" gives START_PAGE. Any other source with a null or
                            // "" key gives EXIT, and with "orders" it gives BACK_TO_SCREEN.
                            val continuation = when {
                                source == EnterPhoneSource.START_PAGE ->
                                    RequiredLoyaltyRegistrationContinuation.START_PAGE

                                source == EnterPhoneSource.CATALOG ->
                                    RequiredLoyaltyRegistrationContinuation.CATALOG

                                !arguments.backNavigationScreenKey.isNullOrEmpty() ->
                                    RequiredLoyaltyRegistrationContinuation.BACK_TO_SCREEN

                                else -> RequiredLoyaltyRegistrationContinuation.EXIT
                            }
                            // The back key is passed as continuationScreenKey whatever
                            // continuation was chosen, so it can be set or null even for
                            // START_PAGE or EXIT.
                            router.navigate(
                                ProfileCommand.OpenRequiredLoyaltyRegistration(
                                    RequiredLoyaltyRegistrationArguments(
                                        continuation = continuation,
                                        continuationScreenKey = arguments.backNavigationScreenKey,
                                    ),
                                ),
                            )
                        } else {
                            val backNavigationScreenKey = arguments.backNavigationScreenKey
                            // Mirrors the continuation choice above using direct commands.
                            // START_PAGE and CATALOG sources map to receive-method commands, a
                            // non-empty back key maps to BackToScreen, and everything else maps to
                            // Exit.
                            when {
                                arguments.source == EnterPhoneSource.START_PAGE ->
                                    router.navigate(ReceiveMethodCommand.BackToStartPage)

                                arguments.source == EnterPhoneSource.CATALOG ->
                                    router.navigate(ReceiveMethodCommand.OpenCatalogFromStartPage)

                                // Reading the key into a local val lets the non-null smart cast
                                // from isNullOrEmpty apply when BackToScreen is built.
                                !backNavigationScreenKey.isNullOrEmpty() ->
                                    router.navigate(AuthCommand.BackToScreen(backNavigationScreenKey))

                                else -> router.navigate(AuthCommand.Exit)
                            }
                            // poll runs only after the routing command above, so the deeplink
                            // command is always dispatched second. A null result means nothing is
                            // queued, and no extra command is sent.
                            authDeeplinkQueueDataSource.poll()?.let { deeplinkScreenKey ->
                                router.navigate(AuthCommand.HandleDeepLink(deeplinkScreenKey))
                            }
                        }
                    }
                }
            }
            .flowOn(dispatchers.main)
            .emptyFlatMap()
}
