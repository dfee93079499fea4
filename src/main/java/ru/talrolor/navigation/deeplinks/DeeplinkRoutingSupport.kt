package ru.talrolor.navigation.deeplinks

import com.lansatec.cardnumberone.api.analytics.CardOneSource
import com.lansatec.cardnumberone.api.analytics.toAnalyticsNaming
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.navigation.Command
import com.torletor.platform.tab.TabCommand

import ru.talrolor.navigation.core.state.TabId

class DeeplinkRoutingSupport(
    val brandConfigProvider: BrandConfigProvider,
    private val omloyDeeplinkRepository: OmloyDeeplinkRepository,
) {
    fun toCardOneTab(query: String?, extraArguments: List<Command>): Command {
        query?.let { omloyDeeplinkRepository.saveDeeplink(it) }
        return TabCommand.SwitchToCardOneTab(
            source = CardOneSource.DEEPLINK.toAnalyticsNaming(),
            continueNavigationCommand = extraArguments,
            clearTab = false,
        )
    }

    companion object {
        fun tabCommand(targetTabId: TabId, clearBackStack: Boolean, commands: () -> List<Command>): TabCommand =
            when (targetTabId) {
                TabId.HOME -> TabCommand.SwitchToMainTab(clearTab = clearBackStack, continueNavigationCommand = commands())
                TabId.CATALOG -> TabCommand.SwitchToCatalogTab(
                    source = "DEEPLINK",
                    continueNavigationCommand = commands(),
                    clearTab = clearBackStack,
                )
                TabId.CARD_ONE -> TabCommand.SwitchToCardOneTab(
                    source = CardOneSource.DEEPLINK.toAnalyticsNaming(),
                    continueNavigationCommand = commands(),
                    clearTab = clearBackStack,
                )
                TabId.CART -> TabCommand.SwitchToCartTab(
                    clearTab = clearBackStack,
                    promocode = null,
                    continueNavigationCommand = commands(),
                )
                TabId.PROFILE -> TabCommand.SwitchToProfileTab(clearTab = clearBackStack, continueNavigationCommand = commands())
            }
    }
}
