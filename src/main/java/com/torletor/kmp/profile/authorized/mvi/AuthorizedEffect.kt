package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.profile.data.ProfileOmniReferral
import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface AuthorizedEffect {
    sealed interface User : AuthorizedEffect {
        /**
         * A null address is allowed and prints as "null".
         */
        data class AddressUpdated(val address: String?) : User {
            override fun toString(): String = "AddressUpdated(address=$address)"
        }

        /**
         * Prints "Load", the same as the Games, Loyalty and Preferences Load effects.
         */
        data object Load : User {
            override fun toString(): String = "Load"
        }

        /**
         * Every field is nullable, so a Loaded effect may carry no data at all.
         */
        data class Loaded(
            val user: AuthorizedUser?,
            val address: String?,
            val purchasedDeliveryOrdersCount: Int?,
        ) : User {
            /**
             * Lists all three fields; null ones print as "null".
             */
            override fun toString(): String =
                "Loaded(user=$user, address=$address, purchasedDeliveryOrdersCount=$purchasedDeliveryOrdersCount)"
        }

        /**
         * A null user is permitted and then prints as "Updated(user=null)".
         */
        data class Updated(val user: AuthorizedUser?) : User {
            override fun toString(): String = "Updated(user=$user)"
        }
    }

    sealed interface Preferences : AuthorizedEffect {
        /**
         * Prints "Load" like several other groups; match on type, not text.
         */
        data object Load : Preferences {
            override fun toString(): String = "Load"
        }

        /**
         * Payload-free and prints "Shown", unlike the Games Shown that lists games.
         */
        data object Shown : Preferences {
            override fun toString(): String = "Shown"
        }

        data object Closed : Preferences
    }

    sealed interface Referral : AuthorizedEffect {
        /**
         * Singleton with no payload; prints just "Fetch".
         */
        data object Fetch : Referral {
            override fun toString(): String = "Fetch"
        }

        /**
         * Effects of the promocode referral block.
         */
        sealed interface Old : Referral {

            data object Load : Old

            /**
             * A null promocode is a valid Loaded value.
             */
            data class Loaded(val promocode: AuthorizedReferralPromocode?) : Old

            data object Copy : Old

            /**
             * Copied may carry null; without toString overrides, default data-class output applies.
             */
            data class Copied(val promocode: String?) : Old

            data object Share : Old

            data class ShareMessage(val message: String) : Old

            data object About : Old
        }

        sealed interface Omni : Referral {
            /**
             * Prints "Clear"; the Referral and Omni prefixes are dropped.
             */
            data object Clear : Omni {
                override fun toString(): String = "Clear"
            }

            /**
             * Equality includes fromDeeplink, so the two sources give distinct effects.
             */
            data class Load(val fromDeeplink: Boolean) : Omni {
                override fun toString(): String = "Load(fromDeeplink=$fromDeeplink)"
            }

            /**
             * Both fields take part in equality and appear in the printed form.
             */
            data class Loaded(val referral: ProfileOmniReferral, val openSheet: Boolean) : Omni {
                override fun toString(): String = "Loaded(referral=$referral, openSheet=$openSheet)"
            }

            /**
             * No payload; prints just "Resolve".
             */
            data object Resolve : Omni {
                override fun toString(): String = "Resolve"
            }

            /**
             * Prints "Share", the same text as the Old group's Share object.
             */
            data object Share : Omni {
                override fun toString(): String = "Share"
            }

            /**
             * The full message text is printed by toString, so it appears in logs.
             */
            data class ShareMessage(val message: String) : Omni {
                override fun toString(): String = "ShareMessage(message=$message)"
            }

            /**
             * Singleton; prints "Unavailable" without any group prefix.
             */
            data object Unavailable : Omni {
                override fun toString(): String = "Unavailable"
            }
        }
    }

    sealed interface Games : AuthorizedEffect {
        /**
         * Prints only "Hidden"; the Games group does not appear in the text.
         */
        data object Hidden : Games {
            override fun toString(): String = "Hidden"
        }

        /**
         * Prints "Load", the same text as other groups' Load effects.
         */
        data object Load : Games {
            override fun toString(): String = "Load"
        }

        /**
         * Singleton with no payload; toString drops the group, leaving "Loaded".
         */
        data object Loaded : Games {
            override fun toString(): String = "Loaded"
        }

        /**
         * Single instance, so identity and equality agree; prints just "Loading".
         */
        data object Loading : Games {
            override fun toString(): String = "Loading"
        }

        /**
         * Prints "Reset" alone; the group must be told apart by type.
         */
        data object Reset : Games {
            override fun toString(): String = "Reset"
        }

        data class Shown(val games: List<AuthorizedGame>) : Games {
            override fun toString(): String = "Shown(games=$games)"
        }

        /**
         * Index is not range-checked here; any Int, negatives included, is accepted.
         */
        data class Start(val index: Int) : Games {
            override fun toString(): String = "Start(index=$index)"
        }
    }

    sealed interface Loyalty : AuthorizedEffect {
        /**
         * Carries no failure detail, unlike the Categories failure effect.
         */
        data object Failed : Loyalty {
            override fun toString(): String = "Failed"
        }

        /**
         * Shares the printed text "Load" with Games, Preferences and User effects.
         */
        data object Load : Loyalty {
            override fun toString(): String = "Load"
        }

        /**
         * Equality and printed form rely on the loyalty value's own equals and toString.
         */
        data class Loaded(val loyalty: AuthorizedLoyalty) : Loyalty {
            override fun toString(): String = "Loaded(loyalty=$loyalty)"
        }

        /**
         * Separate type from Load, though both carry no payload.
         */
        data object Refresh : Loyalty {
            override fun toString(): String = "Refresh"
        }
    }

    sealed interface Categories : AuthorizedEffect {
        /**
         * Prints as "Failed(failure=...)"; equality compares the failure value.
         */
        data class Failed(val failure: ProfileFailure) : Categories {
            override fun toString(): String = "Failed(failure=$failure)"
        }

        /**
         * Equality is by needed, so Load(true) and Load(false) are distinct effects.
         */
        data class Load(val needed: Boolean) : Categories {
            override fun toString(): String = "Load(needed=$needed)"
        }

        /**
         * Null months stays distinct from an empty list, both in equality and output.
         */
        data class Loaded(val months: List<AuthorizedLoyaltyMonth>?) : Categories {
            override fun toString(): String = "Loaded(months=$months)"
        }
    }

    sealed interface Notifications : AuthorizedEffect {
        /**
         * Carries no data; the enabled flag exists only on IsEnabled.
         */
        data object CheckEnabled : Notifications {
            override fun toString(): String = "CheckEnabled"
        }

        /**
         * Prints as "IsEnabled(enabled=true)" or "IsEnabled(enabled=false)".
         */
        data class IsEnabled(val enabled: Boolean) : Notifications {
            override fun toString(): String = "IsEnabled(enabled=$enabled)"
        }
    }

    sealed interface Analytics : AuthorizedEffect {
        data object Opened : Analytics

        data class PaymentPressed(val buyerId: String, val cartId: String) : Analytics

        data class OmniReferralShown(val referralType: String) : Analytics

        data class OmniReferralPressed(val referralType: String) : Analytics

        data class OmniReferralForwarded(val referralType: String) : Analytics

        data class PromocodeShown(val promocode: String) : Analytics

        data object PromocodePressed : Analytics

        data class PromocodeCopied(val promocode: String) : Analytics

        data class PromocodeForwarded(val promocode: String) : Analytics

        data class CategoriesPressed(val currentMonth: Boolean) : Analytics

        data object LoyaltyActivation : Analytics

        data object BellPressed : Analytics

        data object CardPressed : Analytics

        data object StampsPressed : Analytics

        data object PointsPressed : Analytics

        data class BannerShown(val bannerName: String, val bannerNumber: Int) : Analytics

        data class BannerPressed(
            val bannerName: String,
            val bannerNumber: Int,
            val gameCode: String?,
            val gameError: String?,
        ) : Analytics

        data object BannerSwipe : Analytics

        data object ExcludedBonusGame : Analytics

        data object ExcludedBonusGamePressed : Analytics

        data object VacanciesPressed : Analytics

        data object PreferencesShown : Analytics

        data object PreferencesPressed : Analytics

        data object OnboardingPreferencesShown : Analytics

        data class OnboardingCardShown(val name: String) : Analytics

        data class AddEmailShown(
            val buyerId: String,
            val cartId: String,
            val hubName: String,
            val mission: String,
            val receivingMethod: String,
        ) : Analytics

        data class AddEmailPressed(
            val buyerId: String,
            val cartId: String,
            val hubName: String,
            val mission: String,
            val receivingMethod: String,
        ) : Analytics
    }

    sealed interface Navigation : AuthorizedEffect {
        data object Catalog : Navigation

        data object Orders : Navigation

        data object Address : Navigation

        data object Payment : Navigation

        data object Favourites : Navigation

        data object Notifications : Navigation

        data object AboutService : Navigation

        data object Settings : Navigation

        data object Vacancies : Navigation

        data object Preferences : Navigation

        data object MyData : Navigation

        data object Back : Navigation

        data object Chat : Navigation

        data object Stamps : Navigation

        data object BonusHistory : Navigation

        data object LoyaltyRegistration : Navigation

        data object Promotion : Navigation

        data object Email : Navigation

        data object UnAuth : Navigation

        data object OpenOldReferral : Navigation

        data object CloseOldReferral : Navigation

        data class CardOne(val deeplink: String) : Navigation

        data class FavouriteCategories(val currentMonth: Boolean, val nextMonth: Boolean) : Navigation

        data class Achievements(val currentMonth: Boolean, val nextMonth: Boolean) : Navigation

        data class Web(val url: String) : Navigation

        class OpenFaq : Navigation

        data class Support(val method: AuthorizedSupportMethod, val source: String) : Navigation
    }

    sealed interface Onboarding : AuthorizedEffect {
        data object Check : Onboarding

        data object Close : Onboarding

        data object Next : Onboarding

        data object ClosePreferences : Onboarding
    }

    data object LifecycleCreated : AuthorizedEffect

    data object LifecycleResumed : AuthorizedEffect

    data object LifecyclePaused : AuthorizedEffect

    data object LifecycleDestroyed : AuthorizedEffect

    data object SupportSheetShown : AuthorizedEffect

    data class ShowError(val failure: ProfileFailure) : AuthorizedEffect

    data class SubscriptionsChanged(val hasActualSubscriptions: Boolean?) : AuthorizedEffect

    data class OrderEditingChanged(val isEditing: Boolean) : AuthorizedEffect

    enum class AuthorizedSupportMethod {
        CALL,
        CHAT,
        QA,
        TELEGRAM,
    }
}
