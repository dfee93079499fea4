package com.torletor.platform.profile.authorized.intent

import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.view.state.LifecycleState

sealed interface AuthorizedIntent {
    data object Opened : AuthorizedIntent
    data class Lifecycle(val state: LifecycleState) : AuthorizedIntent
    data object Resumed : AuthorizedIntent
    data object Destroyed : AuthorizedIntent

    data object Notifications : AuthorizedIntent
    data object Bell : AuthorizedIntent
    data object Back : AuthorizedIntent
    data object Orders : AuthorizedIntent
    data object Address : AuthorizedIntent
    data object Payment : AuthorizedIntent
    data object Favourites : AuthorizedIntent
    data object AboutService : AuthorizedIntent
    data object Settings : AuthorizedIntent
    data object Vacancies : AuthorizedIntent
    data object Preferences : AuthorizedIntent {
        sealed interface Control : AuthorizedIntent {
            data object Close : Control
            data object Skip : Control
        }
    }
    data object MyData : AuthorizedIntent
    data object Catalog : AuthorizedIntent

    data object RefreshLoyalty : AuthorizedIntent
    data object RefreshCategories : AuthorizedIntent
    data object Stamps : AuthorizedIntent
    data object BonusHistory : AuthorizedIntent
    data class Achievements(val currentMonth: Boolean, val nextMonth: Boolean) : AuthorizedIntent
    data class FavouriteCategories(val currentMonth: Boolean, val nextMonth: Boolean) : AuthorizedIntent
    class RegisterByCard : AuthorizedIntent
    data class SelectByCard(val currentMonth: Boolean) : AuthorizedIntent
    data object LoyaltyRegistration : AuthorizedIntent
    data object ExcludedBonusShown : AuthorizedIntent
    data object ExcludedBonusPressed : AuthorizedIntent

    data class BannerShown(val name: String, val number: Int) : AuthorizedIntent
    data class BannerPressed(val number: Int) : AuthorizedIntent
    data object BannerSwipe : AuthorizedIntent
    data class StartGame(val index: Int) : AuthorizedIntent

    data class OmniOpen(val referralType: String) : AuthorizedIntent
    data object OmniClose : AuthorizedIntent
    data class OmniShare(val referralType: String) : AuthorizedIntent
    data class OmniShown(val referralType: String) : AuthorizedIntent
    data class OpenUrl(val url: String) : AuthorizedIntent

    data object OldReferralOpen : AuthorizedIntent
    data class PromocodeShown(val promocode: String) : AuthorizedIntent
    data object CloseOldReferral : AuthorizedIntent
    data class CopyPromocode(val promocode: String) : AuthorizedIntent
    data class SharePromocode(val promocode: String) : AuthorizedIntent
    data object AboutPromocode : AuthorizedIntent

    data object AddEmailShown : AuthorizedIntent
    data object AddEmail : AuthorizedIntent

    data object OpenSupport : AuthorizedIntent
    data object CloseSupport : AuthorizedIntent
    data class Support(val command: SupportCommand) : AuthorizedIntent

    data object CloseOnboarding : AuthorizedIntent
    data object OnboardingNext : AuthorizedIntent
    data object ClosePreferencesOnboarding : AuthorizedIntent
}
