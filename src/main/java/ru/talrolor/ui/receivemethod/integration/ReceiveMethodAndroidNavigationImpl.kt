/*
 * Implements the receive-method module's navigation on top of a Navigator and a Router, calling
 * the Navigator directly for fragment-stack moves and sending commands through the Router for
 * screens owned by other modules. Most exits that leave the address flow go through
 * markAddressSelected, which sets the address-selection preference, runs the given navigation and
 * then resumes the address deeplink resumer and the deferred update resumer. The start-page
 * openers share one sequence: return to the "StartPageFragment" tag, put a newly built fragment at
 * a tab root without clearing that tab's stack, then show the tab bar. Fragment tags are plain
 * strings, and every backTo call depends on a screen having been added under the same string.
 */
package ru.talrolor.ui.receivemethod.integration

import android.net.Uri
import androidx.core.os.bundleOf
import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.api.CardOneCommand
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.finish.CartFinishArgumentsParcelable
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.main.analytics.HomePageSource
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.main.home.HomePageParcelable
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.GuardedCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.analytics.ProfileAnalyticsSource
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.authorized.AuthorizedParcelable
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation
import com.torletor.platform.receivemethod.editaddress.EditAddressFragment
import com.torletor.platform.receivemethod.map.SelectOnMapFragment
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesFragment
import com.torletor.platform.receivemethod.search.address.SearchAddressFragment
import com.torletor.platform.receivemethod.search.stores.SearchStoresFragment
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext
import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkResumer
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer

/**
 * The Router is not stored; routerProvider is invoked again for each navigation, so every command
 * goes to whatever Router the provider returns at that moment.
 */
internal class ReceiveMethodAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
    private val preferencesApi: PreferencesApi,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val addressDeeplinkResumer: AddressDeeplinkResumer,
    private val deferredUpdateApplicationResumer: DeferredUpdateApplicationResumer,
) : ReceiveMethodAndroidNavigation {

    /**
     * Does nothing if the callback already returns false. Otherwise the callback keeps being the
     * guard's canDeliver check, and all screens are closed before the guarded commands run.
     */
    override fun startReAuthorization(successAuthCallback: () -> Boolean) {
        // The callback is invoked once here, so a false result ends the call before the Router is
        // fetched or any screen is closed.
        if (successAuthCallback.invoke().not()) return
        // Both commands are grouped into one CommandTransaction in list order, the map first and
        // then phone entry, with the 403 source passed to each.
        routerProvider.invoke().navigate(
            GuardedCommand(
                command = CommandTransaction(
                    listOf<Command>(
                        ReceiveMethodCommand.OpenSelectOnMap(source = SelectOnMapShownSource.RESPONSE_403),
                        AuthCommand.OpenEnterPhone(EnterPhoneSource.RESPONSE_403),
                    ),
                ),
                canDeliver = successAuthCallback,
                beforeExecute = navigator::closeAllScreens,
            ),
        )
    }

    /**
     * This variant takes no guard: it closes all screens immediately and sends the same two
     * commands as separate navigations, fetching the Router for each.
     */
    override fun startReAuthorization() {
        navigator.closeAllScreens()
        routerProvider.invoke().navigate(ReceiveMethodCommand.OpenSelectOnMap(source = SelectOnMapShownSource.RESPONSE_403))
        routerProvider.invoke().navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.RESPONSE_403))
    }

    override fun exit() {
        // Leaving this way resets the current tab rather than stepping back, after the
        // address-selection flag is set.
        markAddressSelected { navigator.resetCurrentTab() }
    }

    override fun exitToPreviousScreen() {
        markAddressSelected { navigator.back() }
    }

    override fun openCatalogFromStartPage() {
        markAddressSelected {
            navigator.backTo("StartPageFragment")
            // The catalog source is set before the categories fragment is placed at the catalog
            // root.
            goodsCategoriesDataSource.categoriesScreenSource = CatalogSource.START_PAGE
            navigator.navigateToTabRoot(
                tabId = TabId.CATALOG,
                fragment = GoodsCategoriesFragment(),
                tag = "GoodsCategoriesFragment",
                clearStack = false,
            )
            navigator.showTabBar()
        }
    }

    override fun openHome() {
        markAddressSelected {
            // Unlike the start-page openers, this builds no HomeFragment and only reselects
            // whichever tab is current.
            navigator.reselectCurrentTab()
        }
    }

    override fun openHomeFromStartPage() {
        markAddressSelected {
            navigator.backTo("StartPageFragment")
            navigator.navigateToTabRoot(
                tabId = TabId.HOME,
                fragment = HomeFragment().apply {
                    // Home arguments go under the "arguments" key with an empty list of additional
                    // flows and null as the third value.
                    arguments = bundleOf(
                        "arguments" to HomePageParcelable(HomePageSource.START_PAGE, emptyList(), null),
                    )
                },
                tag = "HomeFragment",
                clearStack = false,
            )
            navigator.showTabBar()
        }
    }

    /**
     * This differs from openHomeFromStartPage only in passing START_PAGE_SHOP as the home page
     * source.
     */
    override fun openHomeFromStartPageShop() {
        markAddressSelected {
            navigator.backTo("StartPageFragment")
            navigator.navigateToTabRoot(
                tabId = TabId.HOME,
                fragment = HomeFragment().apply {
                    arguments = bundleOf(
                        "arguments" to HomePageParcelable(HomePageSource.START_PAGE_SHOP, emptyList(), null),
                    )
                },
                tag = "HomeFragment",
                clearStack = false,
            )
            navigator.showTabBar()
        }
    }

    override fun openCartFromStartPage() {
        markAddressSelected {
            navigator.backTo("StartPageFragment")
            navigator.navigateToTabRoot(
                tabId = TabId.CART,
                fragment = CartFinishFragment().apply {
                    // Cart finish arguments use the "CART_FINISH_ARGUMENTS" key, with three nulls
                    // and an empty string.
                    arguments = bundleOf(
                        "CART_FINISH_ARGUMENTS" to CartFinishArgumentsParcelable(null, null, null, ""),
                    )
                },
                tag = "CartFinishFragment",
                clearStack = false,
            )
            navigator.showTabBar()
        }
    }

    override fun openProfileFromStartPage() {
        markAddressSelected {
            navigator.backTo("StartPageFragment")
            navigator.navigateToTabRoot(
                tabId = TabId.PROFILE,
                fragment = AuthorizedFragment().apply {
                    arguments = bundleOf(
                        "arguments" to AuthorizedParcelable(ProfileAnalyticsSource.DIRECT),
                    )
                },
                tag = "AuthorizedFragment",
                clearStack = false,
            )
            navigator.showTabBar()
        }
    }

    /**
     * Unlike the other start-page openers, this neither marks the address as selected nor returns
     * to the start page, and it sends a Router command instead of calling the Navigator.
     */
    override fun openCardOneFromStartPage() {
        routerProvider.invoke().navigate(
            CardOneCommand.OpenCardOne(
                args = CardOneArguments(),
            ),
        )
    }

    /**
     * The flag is set before onFinished runs, so the navigation already sees the address step as
     * passed. Both resumers run only after the navigation, so a pending address deeplink or
     * deferred update is handled from the destination screen. If onFinished throws, the flag stays
     * true and neither resumer runs.
     */
    fun markAddressSelected(onFinished: () -> Unit) {
        preferencesApi.isPassedAddressSelection = true
        onFinished.invoke()
        addressDeeplinkResumer.resume()
        deferredUpdateApplicationResumer.resume()
    }

    /**
     * Going back to the start page hides the tab bar and resumes only the deferred update. It sets
     * no preference and does not resume the address deeplink.
     */
    override fun backToStartPage() {
        navigator.backTo("StartPageFragment")
        navigator.hideTabBar()
        deferredUpdateApplicationResumer.resume()
    }

    /**
     * The raw string is parsed with Uri.parse and always resolved in the HOME tab, whichever tab
     * is current.
     */
    override fun navigateToDeeplink(deeplink: String) {
        navigator.navigateByDeeplink(
            deeplinkNavigationContext = DeeplinkNavigationContext(
                deeplinkData = DeeplinkData(
                    uri = Uri.parse(deeplink),
                ),
                tabId = TabId.HOME,
            ),
        )
    }

    override fun navigateToSearchStores(fragment: SearchStoresFragment) {
        navigator.navigateToFullScreen(fragment, "SearchStoresFragment")
    }

    override fun navigateToMyAddresses(fragment: MyAddressesFragment) {
        navigator.navigateToFullScreen(fragment, "MyAddressesFragment")
    }

    override fun navigateToSearchAddress(fragment: SearchAddressFragment) {
        navigator.navigateToFullScreen(fragment, "SearchAddressFragment")
    }

    override fun navigateToEditAddress(fragment: EditAddressFragment) {
        navigator.navigateToFullScreen(fragment, "EditAddressFragment")
    }

    override fun navigateToSelectOnMap(
        fragment: SelectOnMapFragment,
        clearNavigationStack: Boolean,
    ) {
        // Back stacks are cleared only after the map fragment has been shown, and only when
        // clearNavigationStack is true.
        navigator.navigateToFullScreen(fragment, "SelectOnMapFragment")
        if (clearNavigationStack) {
            navigator.clearAllBackStacks()
        }
    }

    override fun closeMap(source: SelectOnMapShownSource) {
        // All screens are closed first, and then one more back step is taken.
        navigator.closeAllScreens()
        navigator.back()
    }

    override fun back() {
        navigator.back()
    }

    override fun backToCheckout() {
        navigator.backTo("CheckoutFragment")
    }

    override fun backToAction(tag: String) {
        // This matches backTo except that the tab bar is shown again after returning.
        navigator.backTo(tag = tag)
        navigator.showTabBar()
    }

    override fun backTo(tag: String) {
        navigator.backTo(tag = tag)
    }

    override fun openAuthEnterPhone(source: EnterPhoneSource) {
        routerProvider.invoke().navigate(
            AuthCommand.OpenEnterPhone(source),
        )
    }

    /**
     * This takes two back steps before placing HomeFragment at the home root. It does not go
     * through markAddressSelected, so no flag is set and no resumer runs.
     */
    override fun backToHomeFromActionPreview() {
        navigator.back()
        navigator.back()
        navigator.navigateToTabRoot(
            tabId = TabId.HOME,
            fragment = HomeFragment().apply {
                // Adding the DEEPLINK_TARGET flow is the only difference from the home arguments
                // used by openHomeFromStartPage.
                arguments = bundleOf(
                    "arguments" to HomePageParcelable(
                        HomePageSource.START_PAGE,
                        listOf(HomePageAdditionalFlow.DEEPLINK_TARGET),
                        null,
                    ),
                )
            },
            tag = "HomeFragment",
            clearStack = false,
        )
    }
}
