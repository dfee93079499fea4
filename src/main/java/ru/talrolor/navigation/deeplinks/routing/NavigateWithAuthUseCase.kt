/*
 * Handles deeplinks whose push type is one of the LentaPay types and reports whether it took them;
 * a true result makes the routing loop skip its default navigation. For an unauthorized user, the
 * link is parked in the deferred push source and the auth queue, and phone entry is opened from
 * the main page. An authorized user is switched to the card tab with a follow-up command that
 * opens the card screen, and then the link itself is navigated.
 */
package ru.talrolor.navigation.deeplinks.routing

import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.api.CardOneCommand
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.entity.lentaPayPushTypes
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions
import ru.talrolor.navigation.deeplinks.DeeplinkData

internal class NavigateWithAuthUseCase(
    private val authStatusDataSource: AuthStatusDataSource,
    private val router: Router,
    private val navigator: Navigator,
    private val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
    private val deferredPushDataSource: DeferredPushDataSource,
    private val adapter: LentaPayNavigationWithAuthAdapter
) : suspend (DeeplinkData) -> Boolean {
    override suspend operator fun invoke(deeplinkData: DeeplinkData) : Boolean {
        val type = deeplinkData.pushData?.type
        // A link with no push data or with a type outside the LentaPay set returns false, so the
        // next use case or the navigator receives it.
        if (deeplinkData.pushData == null || type == null || type !in lentaPayPushTypes) {
            return false
        }

        if (!authStatusDataSource.isAuthorized()) {
            deferredPushDataSource.deferred.value = deeplinkData
            authDeeplinkQueueDataSource.defer(deeplinkData.uri.toString())
            router.navigate(
                AuthCommand.OpenEnterPhone(EnterPhoneSource.MAIN_PAGE)
            )
            return true
        }

        adapter.navigator.selectTab(
            TabId.CARD_ONE,
            options = TabSelectionOptions(
                continueNavigationCommand = listOf(
                    CardOneCommand.OpenCardOne(
                        CardOneArguments(needToShowAuth = false)
                    )
                ),
            )
        )

        if (type == NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_SUCCESS ||
            type == NotificationsDto.PushType.LENTA_PAY_SUBSCRIPTION_FAILED ||
            type == NotificationsDto.PushType.LENTA_PAY_CHOOSE_BANK
        ) {
            // Only these three types clear the in-progress subscription id. Other LentaPay types
            // leave it as it is.
            adapter.subscriptionProgressRepository.setSubscriptionInProgressId(null)
        }

        navigator.navigateByDeeplink(deeplinkData)

        return true
    }
}
