/*
 * Maps each tab bar click to navigation commands for the five-tab layout. getCommandsForTabClick
 * reads the click context, login state and two experiment toggles, and returns at most one
 * command; only the home tab can yield none. The cart branch also writes a source value into the
 * shared cart repository before returning.
 */
package ru.talrolor.navigation.tabbar

import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.analytics.CardOneSource
import com.lansatec.cardnumberone.api.analytics.toAnalyticsNaming
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.main.MainCommand
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.navigation.Command
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.toggle.TogglesRepository

import javax.inject.Inject

import ru.talrolor.navigation.core.state.TabClickContext
import ru.talrolor.navigation.core.state.TabId

@Suppress("CyclomaticComplexMethod")
class DefaultTabBarStrategy @Inject constructor(
    val preferencesApi: PreferencesApi,
    val togglesRepository: TogglesRepository,
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
) : TabBarStrategy {
    
    /**
     * The when is an expression with no else branch, so it must cover every TabId; a new id will
     * not compile until a branch is added.
     */
    override fun getCommandsForTabClick(
        id: TabId,
        context: TabClickContext
    ): List<Command> = with(context) {
        when(id) {
            TabId.HOME -> {
                // Home is skipped when the pending navigation already opens it
                if (continueNavigationCommand.any { it is MainCommand.OpenHome }) {
                    emptyList<Command>()
                } else {
                    listOf<Command>(MainCommand.OpenHome())
                }
            }
            TabId.CATALOG -> {
                val mySource = source
                // A null source gives TAB_BAR, and so does an unknown name: for a source of "FOO",
                // valueOf throws and the catch returns TAB_BAR.
                val source = if (mySource != null) {
                    try {
                        CatalogSource.valueOf(mySource)
                    } catch (_: Exception) {
                        CatalogSource.TAB_BAR
                    }
                } else {
                    CatalogSource.TAB_BAR
                }
                listOf<Command>(
                    CatalogNavigationCommand.OpenGoodsCategories(source = source)
                )
            }

            // Unlike the catalog branch, the source string is passed on unchecked; only null is
            // replaced by the analytics name of TAB_BAR.
            TabId.CARD_ONE -> {
                listOf(
                    CardOneCommand.OpenCardOne(
                        CardOneArguments(
                            source = source ?: CardOneSource.TAB_BAR.toAnalyticsNaming()
                        )
                    )
                )
            }
            TabId.CART -> {
                // Side effect on the shared repository: each cart click overwrites its source with
                // OTHER_SCREEN before OpenCartFinish is built with the context's promocode.
                navigateSourceToCartRepository.source = CartFinishSource.OTHER_SCREEN
                listOf<Command>(CartCommand.OpenCartFinish(promocode))
            }

            TabId.PROFILE -> {
                val isAuthorized = preferencesApi.getIsAuthorized()
                val openItemsFavorite = TabName.FAVORITES
                val openItemsAlreadyBought = TabName.ALREADY_BOUGHT

                // Both branches need expClNewTapbar and expClNewTapbarTab on together; with either
                // off, the older profile commands are returned.
                if (isAuthorized) {
                    // This command is returned only when both toggles are on, in which case its
                    // preselected tab is ALREADY_BOUGHT; FAVORITES arises only when
                    // OpenAuthProfile is chosen instead.
                    val command = ProfileCommand.OpenMyChoice(
                        arguments = MyChoiceArguments(
                            preselectedTab = if (togglesRepository.expClNewTapbarTab() && togglesRepository.expClNewTapbar())
                                openItemsAlreadyBought
                            else openItemsFavorite,
                            source = MyChoiceSource.TABBAR,
                            previousLocalGoods = emptyMap()
                        )
                    )
                    listOf(
                        if (togglesRepository.expClNewTapbar() && togglesRepository.expClNewTapbarTab()) command
                        else ProfileCommand.OpenAuthProfile()
                    )
                } else {
                    // Signed-out users with both toggles on go to phone entry tagged MY_CHOICE;
                    // otherwise UnAuthProfile is returned.
                    val command = AuthCommand.OpenEnterPhone(source = EnterPhoneSource.MY_CHOICE)
                    listOf(
                        if (togglesRepository.expClNewTapbar() && togglesRepository.expClNewTapbarTab()) command
                        else ProfileCommand.UnAuthProfile
                    )
                }
            }
        }
    }

    /**
     * Always true; RuntimeTabBarStrategy picks this class when the brand config asks for five
     * bottom tabs.
     */
    override val hasFiveTabs: Boolean
        get() = true
}
