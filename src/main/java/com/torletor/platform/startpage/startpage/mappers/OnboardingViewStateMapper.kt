/*
 * Builds the onboarding overlay's display model from the start page state. The class is a function
 * from `StartPageState` to `OnboardingViewState`. Each call first reads the user, store and step
 * flags from the state and the experiment toggles from `TogglesRepository`. Each output field is
 * then chosen by a `when` over the current `OnboardingSteps` value. Titles, descriptions, button
 * labels and the step counter are resolved to text through the `Context`, while the image is a
 * drawable id. No data is kept between calls, and toggles are re-read on every invocation.
 */
package com.torletor.platform.startpage.startpage.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.NearbyStoresState
import com.torletor.platform.startpage.startpage.mvi.OnboardingState
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpInStoreButtonValues
import com.torletor.platform.toggle.values.ExpModeShopV2Values

/**
 * Implements the function type directly, so an instance can be passed wherever a `(StartPageState)
 * -> OnboardingViewState` is expected and is called like a function.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal class OnboardingViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository
) : (StartPageState) -> OnboardingViewState {
    /**
     * Derives all flags up front and then fills every constructor argument. Steps not named in a
     * branch fall to the `else` defaults: an empty string for the text fields, `ON_BOTTOM` for
     * position and `cat_1` for the image.
     */
    override fun invoke(startPageState: StartPageState): OnboardingViewState {
        val nearbyStoresState: NearbyStoresState = startPageState.nearbyStoresState
        val onboardingState: OnboardingState = startPageState.onboardingState
        val onboardingStep: OnboardingSteps = onboardingState.onboardingStep
        // A user counts as new only while unauthorized, so a new user who has signed in sees the
        // old-user texts and buttons.
        val isNewUser: Boolean = onboardingState.isNewUser && !startPageState.isAuthorized
        val isShowOnlyOneStep: Boolean = onboardingState.isShowOnlyOneStep
        // True only for exactly one store; zero or two stores both give false. It only affects the
        // fifth step's title.
        val isOneNearbyStore: Boolean = nearbyStoresState.nearbyStores.size == 1
        val isUseDefaultStores: Boolean = nearbyStoresState.isDefaultStores
        val inStoreButtonValues: ExpInStoreButtonValues = togglesRepository.expMainPageNewButtonShopV2()
        // Any one of three experiment results switches to the test-B step counting: the in-store
        // button experiment at `TEST_B` or `TEST_C`, or shop mode v2 at `TEST_B`.
        val isTestB: Boolean = ExpInStoreButtonValues.TEST_B == inStoreButtonValues ||
            ExpInStoreButtonValues.TEST_C == inStoreButtonValues ||
            ExpModeShopV2Values.TEST_B == togglesRepository.expModeShopV2()
        val isHideNearbyStoresGr3118: Boolean = togglesRepository.expHideNearbyStoresGr3118()
        togglesRepository.expStartPageRedesignQrAndLoy()

        return OnboardingViewState(
            showOnboarding = onboardingState.showOnboarding,
            title = when (onboardingStep) {
                // For old users the second step shows the `step_4` title resource and the fourth
                // step shows the `step_2` one, while new users get the matching numbers.
                OnboardingSteps.FIRST -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_for_new_user_step_1_title)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_1_title)
                }
                OnboardingSteps.SECOND -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_for_new_user_step_2_title)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_4_title)
                }
                OnboardingSteps.THIRD ->
                    context.getString(R.string.lp_start_page_onboarding_for_step_3_title)
                OnboardingSteps.FOURTH -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_for_new_user_step_4_title)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_2_title)
                }
                // Unlike the other steps, the fifth step's title depends on the nearby store count
                // rather than on whether the user is new.
                OnboardingSteps.FIFTH -> if (isOneNearbyStore) {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_5_title)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_new_user_step_5_title)
                }
                // The QR and Antares steps use fixed texts regardless of user or store flags.
                OnboardingSteps.QR -> context.getString(R.string.lp_start_page_onboarding_qr_redesign_title)
                OnboardingSteps.ANTARES -> context.getString(R.string.lp_start_page_onboarding_antares_title)
                else -> ""
            },
            description = when (onboardingStep) {
                OnboardingSteps.FIRST -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_for_new_user_step_1_descripion)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_1_description)
                }
                OnboardingSteps.SECOND -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_for_new_user_step_2_description)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_4_description)
                }
                OnboardingSteps.THIRD ->
                    context.getString(R.string.lp_start_page_onboarding_for_step_3_description)
                OnboardingSteps.FOURTH -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_for_new_user_step_4_description)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_2_description)
                }
                // Only new users get a variant here: the `additional` description when the store
                // list is the default one, otherwise the plain new-user text.
                OnboardingSteps.FIFTH -> if (isNewUser) {
                    if (isUseDefaultStores) {
                        context.getString(R.string.lp_start_page_onboarding_for_new_user_step_5_description_additional)
                    } else {
                        context.getString(R.string.lp_start_page_onboarding_for_new_user_step_5_description)
                    }
                } else {
                    context.getString(R.string.lp_start_page_onboarding_for_old_user_step_5_description)
                }
                OnboardingSteps.QR -> context.getString(R.string.lp_start_page_onboarding_qr_redesign_description)
                OnboardingSteps.ANTARES -> context.getString(R.string.lp_start_page_onboarding_antares_description)
                else -> ""
            },
            leftButton = when (onboardingStep) {
                // The first step always offers skip. Later steps vary between auth, proceed, back
                // and add-address labels.
                OnboardingSteps.FIRST ->
                    context.getString(R.string.lp_start_page_onboarding_skip_button)
                OnboardingSteps.SECOND -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_auth_button)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_skip_button)
                }
                OnboardingSteps.THIRD ->
                    context.getString(R.string.lp_start_page_cart_proceed_button)
                // Returns null for a new user, which differs from the empty string given to
                // unmatched steps. The same holds for old users on the fifth step and for the QR
                // and Antares steps.
                OnboardingSteps.FOURTH -> if (isNewUser) {
                    null
                } else {
                    context.getString(R.string.lp_start_page_onboarding_back_button)
                }
                OnboardingSteps.FIFTH -> if (isNewUser) {
                    context.getString(R.string.lp_start_page_onboarding_add_address_button)
                } else {
                    null
                }
                OnboardingSteps.QR, OnboardingSteps.ANTARES -> null
                else -> ""
            },
            rightButton = when (onboardingStep) {
                OnboardingSteps.FIRST ->
                    context.getString(R.string.lp_start_page_onboarding_continue_button)
                OnboardingSteps.SECOND ->
                    context.getString(R.string.lp_start_page_onboarding_next_button)
                // When only one step is shown, the third step ends with OK instead of Next.
                OnboardingSteps.THIRD -> if (!isShowOnlyOneStep) {
                    context.getString(R.string.lp_start_page_onboarding_next_button)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_ok_button)
                }
                // With the hide-nearby-stores toggle on, the fourth step's right button reads OK;
                // otherwise it reads Next.
                OnboardingSteps.FOURTH -> if (isHideNearbyStoresGr3118) {
                    context.getString(R.string.lp_start_page_onboarding_ok_button)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_next_button)
                }
                OnboardingSteps.FIFTH -> context.getString(R.string.lp_start_page_onboarding_ok_button)
                OnboardingSteps.QR -> context.getString(R.string.lp_start_page_onboarding_ok_button)
                OnboardingSteps.ANTARES -> context.getString(R.string.lp_start_page_onboarding_ok_button)
                else -> ""
            },
            step = onboardingStep,
            stepTitle = if (isShowOnlyOneStep.not()) {
                val continueOnboarding = onboardingState.continueOnboarding
                // Picks the total. Test B without `continueOnboarding` takes `end_step_4`, or
                // `end_step_3` if nearby stores are hidden. Test B with continue takes
                // `end_step_3`, continue alone takes `end_step_2`, and everything else takes
                // `end_step_3`.
                val allMaxSteps = if (isTestB && !continueOnboarding) {
                    if (isHideNearbyStoresGr3118) {
                        context.getString(R.string.lp_start_page_onboarding_end_step_3_title)
                    } else {
                        context.getString(R.string.lp_start_page_onboarding_end_step_4_title)
                    }
                } else if (isTestB && continueOnboarding) {
                    context.getString(R.string.lp_start_page_onboarding_end_step_3_title)
                } else if (continueOnboarding) {
                    context.getString(R.string.lp_start_page_onboarding_end_step_2_title)
                } else {
                    context.getString(R.string.lp_start_page_onboarding_end_step_3_title)
                }
                // Picks the current-step string. The first step and any unmatched step use
                // `lp_start_page_empty`, and `continueOnboarding` generally shifts later steps
                // down by one counter resource.
                val currentMaxSteps = when (onboardingStep) {
                    OnboardingSteps.FIRST -> context.getString(R.string.lp_start_page_empty)
                    OnboardingSteps.SECOND -> context.getString(
                        R.string.lp_start_page_onboarding_current_step_1_title
                    )
                    OnboardingSteps.THIRD ->
                        if (continueOnboarding) {
                            context.getString(R.string.lp_start_page_onboarding_current_step_1_title)
                        } else {
                            context.getString(R.string.lp_start_page_onboarding_current_step_2_title)
                        }
                    // With nearby stores hidden, test B gives `current_step_3`, continue gives
                    // `current_step_2`, and otherwise `end_step_3`. That value is then used as
                    // both current and total below.
                    OnboardingSteps.FOURTH -> if (isHideNearbyStoresGr3118) {
                        if (isTestB) {
                            context.getString(R.string.lp_start_page_onboarding_current_step_3_title)
                        } else if (continueOnboarding) {
                            context.getString(R.string.lp_start_page_onboarding_current_step_2_title)
                        } else {
                            context.getString(R.string.lp_start_page_onboarding_end_step_3_title)
                        }
                    } else {
                        // Order matters: both test-B cases are checked before plain
                        // `continueOnboarding`, so continue alone only applies outside the
                        // experiment.
                        when {
                            isTestB && !continueOnboarding ->
                                context.getString(R.string.lp_start_page_onboarding_current_step_3_title)
                            isTestB && continueOnboarding ->
                                context.getString(R.string.lp_start_page_onboarding_current_step_2_title)
                            continueOnboarding ->
                                context.getString(R.string.lp_start_page_onboarding_current_step_1_title)
                            else -> context.getString(R.string.lp_start_page_onboarding_end_step_2_title)
                        }
                    }
                    // Same branch order as the fourth step. For example, test B without continue
                    // yields `current_step_4`, which pairs with the `end_step_4` total when stores
                    // are not hidden.
                    OnboardingSteps.FIFTH -> when {
                        isTestB && !continueOnboarding ->
                            context.getString(R.string.lp_start_page_onboarding_current_step_4_title)
                        isTestB && continueOnboarding ->
                            context.getString(R.string.lp_start_page_onboarding_current_step_3_title)
                        continueOnboarding ->
                            context.getString(R.string.lp_start_page_onboarding_current_step_2_title)
                        else ->
                            context.getString(R.string.lp_start_page_onboarding_end_step_3_title)
                    }
                    else -> context.getString(R.string.lp_start_page_empty)
                }
                // Example: with test B, nearby stores hidden and the fourth step, both format
                // arguments are `current_step_3_title`, so current and total read the same.
                context.getString(
                    R.string.lp_start_page_onboarding_title,
                    currentMaxSteps,
                    if (onboardingStep == OnboardingSteps.FOURTH && isHideNearbyStoresGr3118) {
                        currentMaxSteps
                    } else {
                        allMaxSteps
                    }
                )
            } else {
                null
            },
            position = when (onboardingStep) {
                OnboardingSteps.FIRST -> OnboardingViewState.Position.ON_TOP
                OnboardingSteps.FOURTH -> OnboardingViewState.Position.ON_TOP
                OnboardingSteps.FIFTH -> OnboardingViewState.Position.ON_TOP
                OnboardingSteps.ANTARES -> OnboardingViewState.Position.ON_TOP
                else -> OnboardingViewState.Position.ON_BOTTOM
            },
            image = when (onboardingStep) {
                OnboardingSteps.FIRST -> R.drawable.cat_1
                OnboardingSteps.SECOND -> if (isNewUser) {
                    null
                } else {
                    R.drawable.cat_3
                }
                OnboardingSteps.THIRD -> null
                OnboardingSteps.FIFTH -> R.drawable.cat_4
                OnboardingSteps.QR -> null
                OnboardingSteps.FOURTH -> null
                OnboardingSteps.ANTARES -> null
                else -> R.drawable.cat_1
            },
            isNewUser = isNewUser,
            isTestB = isTestB,
            isShowOnlyOneStep = isShowOnlyOneStep
        )
    }
}
