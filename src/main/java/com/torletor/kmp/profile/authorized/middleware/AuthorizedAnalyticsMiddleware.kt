/*
 * Turns authorized-profile effects into analytics calls without changing state.
 * authorizedAnalyticsMiddleware takes each AuthorizedEffect.Analytics, builds one AnalyticsEvent
 * for it and logs it. authorizedLoyaltyPropertiesMiddleware takes each Loyalty.Loaded effect and
 * writes two user properties from it. Both ignore the state argument, filter the incoming flow by
 * effect type and end with emptyFlatMap, so they do their work only when the effect flow is
 * collected.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.analytics.api.kmp.AnalyticsControl
import com.torletor.kmp.analytics.catalog.AnalyticsUserProperty
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.authorized.analytics.AuthorizedOpenSource
import com.torletor.kmp.profile.authorized.analytics.bannerParams
import com.torletor.kmp.profile.authorized.analytics.emailParams
import com.torletor.kmp.profile.authorized.analytics.referral
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * The when is assigned to event and has no else branch, so it must cover every Analytics subtype;
 * adding a subtype requires a branch here. openSource is captured once when the middleware is
 * created, so every Opened event from this instance reports the same source.
 */
internal fun authorizedAnalyticsMiddleware(
  analytics: Analytics,
  openSource: AuthorizedOpenSource
): Middleware<AuthorizedEffect, AuthorizedState> = { effects, _ ->
  effects
    .filterIsInstance<AuthorizedEffect.Analytics>()
    .onEach { effect ->
      val event = when (effect) {
        // Branches without `is` match singleton effects by equality. The source is openSource's
        // name lowercased, so the sent value does not depend on how the name is cased.
        AuthorizedEffect.Analytics.Opened -> AnalyticsEvent(
          name = "view_profile",
          params = mapOf("source" to AnalyticsValue.Text(openSource.name.lowercase()))
        )
        is AuthorizedEffect.Analytics.PaymentPressed -> AnalyticsEvent(
          name = "payment_method_pressed",
          params = mapOf(
            "source" to AnalyticsValue.Text("profile"),
            "cart_id" to AnalyticsValue.Text(effect.cartId),
            "buyer_id" to AnalyticsValue.Text(effect.buyerId)
          )
        )

        is AuthorizedEffect.Analytics.OmniReferralShown -> referral(
          eventName = "referal_promocode_shown",
          paramName = "referal_link",
          paramValue = effect.referralType
        )

        is AuthorizedEffect.Analytics.OmniReferralPressed -> referral(
          eventName = "referal_promocode_pressed",
          paramName = "referal_link",
          paramValue = effect.referralType
        )

        is AuthorizedEffect.Analytics.OmniReferralForwarded -> referral(
          eventName = "referal_promocode_forwarded",
          paramName = "referal_link",
          paramValue = effect.referralType
        )

        is AuthorizedEffect.Analytics.PromocodeShown -> referral(
          eventName = "referal_promocode_shown",
          paramName = "promocode",
          paramValue = effect.promocode
        )

        // PromocodePressed carries no promocode, so this call passes no paramValue and no
        // includeReferredCount, and referral's own defaults apply. The promocode events reuse the
        // referral event names from the Omni branches and differ from them only by paramName,
        // promocode instead of referal_link.
        AuthorizedEffect.Analytics.PromocodePressed -> referral(
          eventName = "referal_promocode_pressed",
          paramName = "promocode"
        )

        is AuthorizedEffect.Analytics.PromocodeCopied -> referral(
          eventName = "referal_promocode_copied",
          paramName = "promocode",
          paramValue = effect.promocode,
          includeReferredCount = true
        )

        is AuthorizedEffect.Analytics.PromocodeForwarded -> referral(
          eventName = "referal_promocode_forwarded",
          paramName = "promocode",
          paramValue = effect.promocode,
          includeReferredCount = true
        )
        is AuthorizedEffect.Analytics.CategoriesPressed -> AnalyticsEvent(
          name = if (effect.currentMonth) "select_categories_pressed" else "select_categories_pressed_next_month",
          params = mapOf("source" to AnalyticsValue.Text("profile"))
        )

        // Both params are fixed strings, so every activation from the profile is logged
        // identically.
        AuthorizedEffect.Analytics.LoyaltyActivation -> AnalyticsEvent(
          name = "loyalty_activation",
          params = mapOf(
            "source" to AnalyticsValue.Text("profile"),
            "type" to AnalyticsValue.Text("loyalty")
          )
        )

        // No params are passed, so whatever default AnalyticsEvent declares for params is used.
        AuthorizedEffect.Analytics.BellPressed -> AnalyticsEvent(
          name = "profile_bell_pressed"
        )

        // This branch and the two after it differ only in event name and all tag the source as
        // profile.
        AuthorizedEffect.Analytics.CardPressed -> AnalyticsEvent(
          name = "card1_banner_pressed",
          params = mapOf("source" to AnalyticsValue.Text("profile"))
        )

        // Logged with the same fixed profile source as the card and points presses.
        AuthorizedEffect.Analytics.StampsPressed -> AnalyticsEvent(
          name = "stamps_balance_pressed",
          params = mapOf("source" to AnalyticsValue.Text("profile"))
        )

        // Logged with the same fixed profile source as the card and stamps presses.
        AuthorizedEffect.Analytics.PointsPressed -> AnalyticsEvent(
          name = "points_balance_pressed",
          params = mapOf("source" to AnalyticsValue.Text("profile"))
        )

        is AuthorizedEffect.Analytics.BannerShown -> AnalyticsEvent(
          name = "banner_shown",
          params = bannerParams(
            index = effect.bannerNumber + 1,
            bannerCode = effect.bannerName
          )
        )

        is AuthorizedEffect.Analytics.BannerPressed -> AnalyticsEvent(
          name = "banner_pressed",
          params = bannerParams(
            index = effect.bannerNumber,
            bannerCode = effect.bannerName
          ) + mapOf(
            "banner_id" to AnalyticsValue.Text(effect.gameCode.toString()),
            "game_error" to AnalyticsValue.Text(effect.gameError.toString())
          )
        )

        // A swipe carries only the source, not which banner was reached.
        AuthorizedEffect.Analytics.BannerSwipe -> AnalyticsEvent(
          name = "banner_swipe",
          params = mapOf("source" to AnalyticsValue.Text("profile"))
        )

        // Logged by name alone, with no params.
        AuthorizedEffect.Analytics.ExcludedBonusGame -> AnalyticsEvent(
          name = "excluded_bonus_game"
        )

        // Logged by name alone, with no params.
        AuthorizedEffect.Analytics.ExcludedBonusGamePressed -> AnalyticsEvent(
          name = "excluded_bonus_game_pressed"
        )

        // Logged by name alone, with no params.
        AuthorizedEffect.Analytics.VacanciesPressed -> AnalyticsEvent(
          name = "vacancies_pressed"
        )

        // Logged by name alone, with no params.
        AuthorizedEffect.Analytics.PreferencesShown -> AnalyticsEvent(
          name = "preferences_shown"
        )

        // Logged by name alone, with no params.
        AuthorizedEffect.Analytics.PreferencesPressed -> AnalyticsEvent(
          name = "preferences_pressed"
        )

        // Logged by name alone, with no params.
        AuthorizedEffect.Analytics.OnboardingPreferencesShown -> AnalyticsEvent(
          name = "onboarding_preferences_shown"
        )

        is AuthorizedEffect.Analytics.OnboardingCardShown -> AnalyticsEvent(
          name = "onboarding_card1_shown",
          params = mapOf(
            "name" to AnalyticsValue.Text(effect.name),
            "source" to AnalyticsValue.Text("profile")
          )
        )

        is AuthorizedEffect.Analytics.AddEmailShown -> AnalyticsEvent(
          name = "add_email_block_shown",
          params = emailParams(
            effect.buyerId,
            effect.cartId,
            effect.hubName,
            effect.mission,
            effect.receivingMethod
          )
        )

        is AuthorizedEffect.Analytics.AddEmailPressed -> AnalyticsEvent(
          name = "add_email_block_pressed",
          params = emailParams(
            effect.buyerId,
            effect.cartId,
            effect.hubName,
            effect.mission,
            effect.receivingMethod
          )
        )
      }
      // Runs once per Analytics effect, in arrival order, because onEach handles each effect
      // before the next one is taken from the flow.
      analytics.log(event)
    }.emptyFlatMap()
}

/**
 * If analytics does not implement AnalyticsControl, the safe cast yields null, and every
 * setProperty call below is skipped without error while Loaded effects are still consumed.
 */
internal fun authorizedLoyaltyPropertiesMiddleware(
  analytics: Analytics
): Middleware<AuthorizedEffect, AuthorizedState> = { effects, _ ->
  val analyticsControl = analytics as? AnalyticsControl
  effects
    .filterIsInstance<AuthorizedEffect.Loyalty.Loaded>()
    .onEach { effect ->
      val loyaltyInfo = effect.loyalty

      // This single membership flag feeds both properties.
      val isLoyaltyProgramMember = loyaltyInfo.isNewLoyaltyProgramMember
      // The values are the strings "true" or "false". The bonus flag is "true" only when the user
      // is a member, is not a pro user and is eligible for the bonus game; for example, member
      // true, pro false and eligible true gives "true", while the same case with pro true gives
      // "false".
      val properties = listOf(
        AnalyticsUserProperty.LoyaltyDoregFlg(
          name = "loyalty_doreg_flg",
          value = isLoyaltyProgramMember.toString()
        ),
        AnalyticsUserProperty.BonusGameFlg(
          name = "bonus_game_flg",
          value = (isLoyaltyProgramMember && !loyaltyInfo.isProUser && loyaltyInfo.isBonusGameEligible).toString()
        )
      )

      // Properties are set in list order, loyalty_doreg_flg before bonus_game_flg, and any item
      // whose value is null is skipped.
      properties.forEach { item ->
        item.value?.let { value ->
          analyticsControl?.setProperty(item.name, value)
        }
      }
    }.emptyFlatMap()
}
