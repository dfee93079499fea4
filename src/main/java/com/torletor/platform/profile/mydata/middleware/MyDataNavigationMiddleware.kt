/*
 * Turns navigation effects from the my-data screen into router commands. The middleware keeps only
 * the Navigation subtype of MyDataEffect from the effect flow. For each one it suspends on
 * states.first() to read a state, then passes that state to navigate. navigate maps the effect,
 * plus data taken from the state, the repository or a string resource, to one ProfileCommand or
 * FaqCommand.
 */
package com.torletor.platform.profile.mydata.middleware

import com.icemobile.lenta.prod.R
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.analytics.ProfileSource
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorArguments
import com.torletor.platform.profile.mydata.mapper.toActiveSession
import com.torletor.platform.profile.mydata.mapper.toUser
import com.torletor.platform.profile.userEmail.BackNavigation
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.user_name.UserNameArguments
import com.torletor.platform.user.CachedUserRepository
import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * FAQ link path opened by the MaxFaq effect.
 */
private const val SHOP_ER_LIMIT = "profile/max_18"

/**
 * Each branch makes at most one router call. The when has no else branch, so a new Navigation
 * subtype must be handled here.
 */
private fun navigate(
    router: Router,
    navigation: MyDataEffect.Navigation,
    state: MyDataState,
    loyaltyRulesUrl: String,
    getString: (Int) -> String,
    repository: CachedUserRepository,
) {
    when (navigation) {
        MyDataEffect.Navigation.Back -> {
            router.navigate(ProfileCommand.Back)
        }
        MyDataEffect.Navigation.Name -> {
            // The first title is used only when first name and last name are both null or empty.
            // For example, a null first name with last name "Ivanov" gets the second title, as
            // does any non-empty first name.
            val nameScreenTitle = if (state.user?.firstName.isNullOrEmpty()) {
                if (state.user?.lastName.isNullOrEmpty()) {
                    "Добавление имени"
                } else {
                    "Изменение имени"
                }
            } else {
                "Изменение имени"
            }
            // When state.user is null, the user argument is null and the repository is not read.
            val arguments = UserNameArguments(
                appBarText = nameScreenTitle,
                user = state.user?.toUser(repository.user())
            )
            router.navigate(ProfileCommand.OpenEditNameAndSurname(arguments))
        }
        MyDataEffect.Navigation.Email -> {
            // The email is an empty string when there is no user or no email.
            val arguments = UserEmailArguments(
                email = state.user?.email.orEmpty(),
                backCommand = BackNavigation.BACK_TO_MY_DATA,
                source = ProfileSource.PROFILE,
            )
            router.navigate(ProfileCommand.OpenEmail(arguments))
        }
        is MyDataEffect.Navigation.ConfirmEmail -> {
            // Same as the Email branch, plus nextTryAllowedAt taken from the effect's
            // timeoutSeconds.
            val arguments = UserEmailArguments(
                email = state.user?.email.orEmpty(),
                backCommand = BackNavigation.BACK_TO_MY_DATA,
                nextTryAllowedAt = navigation.timeoutSeconds,
                source = ProfileSource.PROFILE,
            )
            router.navigate(ProfileCommand.OpenConfirmEmail(arguments))
        }
        is MyDataEffect.Navigation.Sessions -> {
            router.navigate(
                ProfileCommand.OpenActiveSessionsScreen(
                    currentSession = navigation.currentSession.toActiveSession(),
                    otherSessions = ArrayList(navigation.otherSessions.map { it.toActiveSession() }),
                )
            )
        }
        MyDataEffect.Navigation.Support -> {
            router.navigate(ProfileCommand.OpenChat())
        }
        is MyDataEffect.Navigation.MaxAgeError -> {
            // The phone comes from the effect, not from the state.
            router.navigate(ProfileCommand.OpenMaxAgeVerifyError(MaxAgeVerifyErrorArguments(phone = navigation.phone)))
        }
        MyDataEffect.Navigation.LoyaltyRules -> {
            // The title is resolved through getString at navigation time. The URL is the one given
            // when the middleware was built.
            router.navigate(
                ProfileCommand.OpenAgreementsWeb(
                    title = getString(R.string.lp_profile_add_loyalty_card_rules_title),
                    url = loyaltyRulesUrl,
                ),
            )
        }
        MyDataEffect.Navigation.MaxFaq -> {
            router.navigate(FaqCommand.OpenFaqDetailsByLink(SHOP_ER_LIMIT, false, false))
        }
        // Nothing to open for permission settings here
        MyDataEffect.Navigation.PermissionSettings -> Unit
    }
}

/**
 * Returns a function from the effect and state flows to a new effect flow, built from the
 * navigation effects only.
 */
fun myDataNavigationMiddleware(
    router: Router,
    loyaltyRulesUrl: String,
    getString: (Int) -> String,
    cachedUserRepository: CachedUserRepository,
    logger: LentaLogger,
): (Flow<MyDataEffect>, Flow<MyDataState>) -> Flow<MyDataEffect> = { effects, states ->
    effects
        .filterIsInstance<MyDataEffect.Navigation>()
        .onEach { navigation ->
            try {
                // A state is read separately for each navigation effect, so the branches see the
                // state at that moment, not the state when the middleware was created.
                navigate(router, navigation, states.first(), loyaltyRulesUrl, getString, cachedUserRepository)
            } catch (e: Exception) {
                // Any Exception is logged instead of being rethrown, so later effects in the flow
                // are still handled.
                logger.logError(e)
            }
        }
        .emptyFlatMap()
}
