/*
 * Maps tab clicks to commands for the shorter tab bar, with no experiment toggles involved. Home
 * and card-one clicks can yield no command; every other tab yields exactly one.
 */
package ru.talrolor.navigation.tabbar

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.ProfileCommand

import javax.inject.Inject

import ru.talrolor.navigation.core.state.TabClickContext
import ru.talrolor.navigation.core.state.TabId

class ShortTabBarStrategy @Inject constructor(
    val preferencesApi: PreferencesApi,
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
) : TabBarStrategy {
    override fun getCommandsForTabClick(
        id: TabId,
        context: TabClickContext
    ): List<Command> = with(context) {
        when (id) {
            // CARD_ONE is routed exactly like HOME here, including the skip when OpenHome is
            // already in the pending navigation.
            TabId.HOME, TabId.CARD_ONE -> {
                // Home is skipped when the pending navigation already opens it
                if (continueNavigationCommand.any { it is MainCommand.OpenHome }) {
                    emptyList<Command>()
                } else {
                    listOf(MainCommand.OpenHome())
                }
            }

            // The context source is ignored; the catalog is always opened with TAB_BAR.
            TabId.CATALOG -> {
                listOf(CatalogNavigationCommand.OpenGoodsCategories(CatalogSource.TAB_BAR))
            }

            TabId.CART -> {
                // Same shared-repository write as in DefaultTabBarStrategy: OTHER_SCREEN is stored
                // on every cart click.
                navigateSourceToCartRepository.source = CartFinishSource.OTHER_SCREEN
                listOf<Command>(CartCommand.OpenCartFinish(promocode))
            }

            TabId.PROFILE -> {
                // Only login state decides the profile command; unlike the five-tab strategy, no
                // toggle is checked.
                listOf(
                    if (preferencesApi.getIsAuthorized()) {
                        ProfileCommand.OpenAuthProfile()
                    } else {
                        ProfileCommand.UnAuthProfile
                    }
                )
            }
        }
    }

    override val hasFiveTabs: Boolean
        get() = false
}
