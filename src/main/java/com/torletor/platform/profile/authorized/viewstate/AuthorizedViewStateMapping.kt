/*
 * Turns the shared authorized-profile state and platform-only UI flags into the Android view state
 * for the authorized profile screen. Data fields come from the receiver, while sheet visibility
 * and onboarding progress come from platformState. Localized strings are resolved through context,
 * and feature switches through the brand config and the toggles repository. Loyalty data is
 * rebuilt into a Loyalty entity and passed to LoyaltyViewStateMapper with no previous state. The
 * onboarding step, the banner order and several boolean flags are derived on each call rather than
 * stored.
 */
package com.torletor.platform.profile.authorized.viewstate

import android.content.Context
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep
import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.authorized.publicstate.AuthorizedPublicState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.entity.loyalty.Loyalty
import com.torletor.platform.toggle.TogglesRepository
import java.time.OffsetDateTime
import java.util.Calendar
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds a fresh view state on every call and keeps nothing between calls; currentMonth is read
 * from the device calendar at call time, so two calls around a month boundary can differ.
 */
fun AuthorizedPublicState.toViewState(
    platformState: AuthorizedPlatformState,
    context: Context,
    brandConfigProvider: BrandConfigProvider,
    togglesRepository: TogglesRepository,
): AuthorizedViewState {
    // A null unread count is treated as zero twice below: hasNotification becomes false and the
    // exposed notificationsUnreadCount becomes 0.
    val notificationsUnreadCount: Int? = platformState.notificationsUnreadCount
    val onboarding = platformState.onboarding
    // The mapper is created per call from the brand's loyalty config, so a config change takes
    // effect on the next mapping.
    val loyaltyViewStateMapper = LoyaltyViewStateMapper(
        context = context,
        supportsStampsBalanceInProfile =
            brandConfigProvider.loyalty().supportsStampsBalanceInProfile,
        bonusBalanceSubtitlePolicy = brandConfigProvider.loyalty().bonusBalanceSubtitlePolicy,
    )

    return AuthorizedViewState(
        user = user?.run {
            // A null user gives a null user view state; isAddEmailRequestVisible further down is
            // then true whenever its toggle is on, because a missing user counts as having no
            // email.
            UserViewState(
                avatar = avatar,
                name = firstName,
                surname = lastName,
                email = email,
            )
        },
        refferalPromo = referralPromocode?.run {
            // Copies the promo field by field; forwardMessage is exposed as
            // refferalForwardMessage.
            RefferalPromocodeViewState(
                discount = discount,
                minPrice = minPrice,
                promocode = promocode,
                description = description,
                bonusDescription = bonusDescription,
                bonusDiscount = bonusDiscount,
                refferalForwardMessage = forwardMessage,
            )
        },
        omniReferralProgram = omniReferral?.let { ref ->
            val program = ref.program

            // The program is hidden unless it is flagged available and has program content; a
            // non-null omniReferral can therefore still map to null.
            if (!ref.isAvailable || program == null) {
                return@let null
            }

            ref.run {
                // isShow reads the same platform flag as showOmniReferralBottomSheet, so the two
                // always agree.
                OmniReferralViewState(
                    bannerUrl = program.banner,
                    bottomSheetViewState =
                        OmniReferralViewState.OmniReferralBottomSheetViewState(
                            isShow = platformState.omniReferralSheetOpen,
                            content = OmniReferralViewState.OmniReferralBottomSheetViewState.Content(
                                title = program.title,
                                description = program.description,
                                instructionsTitle = program.instructionsTitle,
                                instructions = ArrayList(program.instructions.map {
                                    // A missing icon or step text becomes an empty string rather
                                    // than dropping the entry, so the list keeps one item per
                                    // program instruction.
                                    OmniReferralViewState.OmniReferralBottomSheetViewState.Content.InstructionsViewState(
                                        iconUrl = it.icon.orEmpty(),
                                        step = it.step.orEmpty()
                                    )
                                }),
                                reward = program.reward,
                                rules = program.rules,
                                buttonName = context.getString(R.string.lp_profile_refferal_share),
                            )
                        ),
                    referralType = referralType,
                )
            }
        },
        showOmniReferralBottomSheet = platformState.omniReferralSheetOpen,
        loyalty = loyalty?.let { loyalty ->
            loyaltyViewStateMapper(
                loyalty = loyalty.run {
                    // Merges the loyalty fields from the shared state with the three onboarding
                    // flags and scroll position held in platformState.
                    Loyalty(
                        isProUser = isProUser,
                        isBonusGameEligible = isBonusGameEligible,
                        isNewLoyaltyProgramMember = isNewLoyaltyProgramMember,
                        bonuses = bonuses.let {
                            // A null or blank expiration gives a null date. A string that
                            // OffsetDateTime.parse rejects, such as one without an offset, also
                            // gives null, because runCatching swallows the exception.
                            LoyaltyProfile.Bonus(
                                points = it.points,
                                pointsToExpire = it.pointsToExpire,
                                expirationDate = it.expiration
                                    ?.takeIf { expiration -> expiration.isNotBlank() }
                                    ?.runCatching { OffsetDateTime.parse(this) }
                                    ?.getOrNull(),
                                applicablePercent = it.applicablePercent,
                            )
                        },
                        stamps = stamps.let {
                            // Stamps expiration follows the same rule as bonuses: blank or
                            // unparseable strings become null instead of failing the mapping.
                            LoyaltyProfile.Stamps(
                                points = it.points,
                                expirationDate = it.expiration
                                    ?.takeIf { expiration -> expiration.isNotBlank() }
                                    ?.runCatching { OffsetDateTime.parse(this) }
                                    ?.getOrNull(),
                            )
                        },
                        showOnboardSelectCategories = onboarding.showCategories,
                        showOnboardBonus = onboarding.showPoints,
                        showOnboardStamps = onboarding.showStamps,
                        scrollToPosition = onboarding.scrollToPosition,
                    )
                },
                prevState = null
            )
        },
        pointsTitle = "",
        stampsTitle = "",
        showBrightnessBottomSheet = platformState.showBrightnessBottomSheet,
        favouriteCategory = categories
            ?.map { month ->
                MonthlyCategoryViewState(
                    month = "",
                    type = "",
                    categories = when {
                        month.categoriesEmpty -> persistentListOf()
                        else -> persistentListOf(
                            MonthlyCategoryViewState.LoyaltyCategory(0, "", 0, false, false, "")
                        )
                    },
                    monthNumber = month.monthNumber,
                )
            }
            ?.toImmutableList(),
        notificationsViewState = NotificationsViewState(
            userIsAuthorized = true,
            hasNotification = (notificationsUnreadCount ?: 0) > 0,
            notificationsEnabled = notificationsEnabled
        ),
        address = address,
        bottomSheetState = BottomSheetState(
            open = platformState.supportOpen,
            supportViewState = platformState.supportViewState
        ),
        isLoyaltyLoading = isLoyaltyLoading,
        isLoyaltyRefreshing = isLoyaltyRefreshing,
        isAchievementsLoading = isAchievementsLoading,
        isAchievementsRefreshing = isAchievementsRefreshing,
        currentMonth = Calendar.getInstance().get(Calendar.MONTH).plus(1),
        onBoardViewState = run {
            // The onboarding overlay is only built when at least one of the three flags is set;
            // otherwise onBoardViewState is null.
            if (!onboarding.showCategories && !onboarding.showPoints && !onboarding.showStamps) {
                return@run null
            }

            // The flags are checked in a fixed priority. For example, with showPoints and
            // showStamps both true and showCategories false, the step is BONUS_HISTORY, and stamps
            // appear only when neither of the others is set.
            val step = when {
                onboarding.showCategories -> LoyaltyOnboardStep.SELECT_CATEGORIES
                onboarding.showPoints -> LoyaltyOnboardStep.BONUS_HISTORY
                else -> LoyaltyOnboardStep.STAMPS
            }

            OnboardViewState(
                title = context.getString(
                    when (step) {
                        // Title and text are picked from the same step, and every step other than
                        // categories and points falls through to the stamps strings.
                        LoyaltyOnboardStep.SELECT_CATEGORIES ->
                            R.string.onboarding_title_categories

                        LoyaltyOnboardStep.BONUS_HISTORY ->
                            R.string.onboarding_title_points

                        else ->
                            R.string.onboarding_title_stamps
                    }
                ),
                text = context.getString(
                    when (step) {
                        LoyaltyOnboardStep.SELECT_CATEGORIES ->
                            R.string.onboarding_text_categories

                        LoyaltyOnboardStep.BONUS_HISTORY ->
                            R.string.onboarding_text_points

                        else ->
                            R.string.onboarding_text_stamps
                    }
                ),
                skip = when {
                    // Skip is offered only on the first step of a flow with more than one step; a
                    // single step, which is both first and last, gets no skip label.
                    onboarding.isFirst && !onboarding.isLast ->
                        context.getString(R.string.onboarding_close)

                    else ->
                        null
                },
                next = context.getString(
                    when {
                        // The last step shows the accept label, and every earlier step shows the
                        // next label.
                        onboarding.isLast ->
                            R.string.onboarding_accept

                        else ->
                            R.string.onboarding_next
                    }
                ),
                position = when {
                    // Only the categories step can move to the bottom, and only when the brand
                    // does not enable it on top; every other step is placed on top.
                    step == LoyaltyOnboardStep.SELECT_CATEGORIES &&
                            !brandConfigProvider.loyalty().supportsLoyaltySelectCategoriesOnboardOnTopInProfile
                    -> OnboardViewState.Position.ON_BOTTOM

                    else -> OnboardViewState.Position.ON_TOP
                },
                steps = when {
                    // Produces a counter such as "2/3" for a step numbered 2 among three available
                    // steps. It is null for a single-step flow, and also null when the current
                    // step is not in availableSteps.
                    onboarding.isFirst && onboarding.isLast -> null
                    else -> onboarding.availableSteps
                        .find { it.step == step }
                        ?.run { "$number/${onboarding.availableSteps.size}" }
                }
            )
        },
        isClNewTabBar = togglesRepository.expClNewTapbar() && brandConfigProvider.profile().supportsClNewTabBar,
        newbieBannerShown = newbieBannerShown,
        bannerCarousel = BannerCarousel(
            banners = buildList {
                // Game banners are added first, in the order of the games list, so the newbie
                // banner, when present, is always last.
                if (isGamesBannerVisible) {
                    addAll(
                        games.map { game ->
                            Banner(
                                imageUrl = game.iconUrl,
                                gameUrl = game.gameUrl,
                                code = game.code,
                                isShowGamesBanner = true,
                            )
                        }
                    )
                }

                // The newbie banner needs both the shown flag and loaded games; it uses a local
                // drawable instead of an image URL.
                if (newbieBannerShown && areGamesLoaded) {
                    add(
                        Banner(
                            imageRes = R.drawable.ic_profile_newbie_banner,
                            isNewBanner = true,
                        )
                    )
                }
            }.toImmutableList(),
            isShowProgressBar = isGamesProgressVisible,
        ),
        expProfileFavoriteCategoriesWidget = showFavoriteCategoriesWidget,
        showSubscriptionEntry = togglesRepository.expSubscriptionEntryProfile() &&
                hasActualSubscriptions == false,
        isStoriesEnabled = brandConfigProvider.profile().supportsProfileStories,
        isUserPreferencesVisible = isPreferencesSectionVisible,
        isUserPreferencesOnboardingVisible = platformState.preferencesOnboarding,
        isAddEmailRequestVisible = togglesRepository.expEmailCl() && user?.email.isNullOrEmpty(),
        notificationsUnreadCount = notificationsUnreadCount ?: 0
    )
}
