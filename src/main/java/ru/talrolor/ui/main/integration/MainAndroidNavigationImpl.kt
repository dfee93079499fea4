/*
 * Adapts the main screen's navigation interface to the app's shared Navigator. Most methods
 * forward to one Navigator call. Story opening goes to OpenStoryUseCase instead, and external
 * links become an ACTION_VIEW intent. The class keeps no state beyond the two injected
 * collaborators, so its methods need no particular call order. Screens are registered and matched
 * by fixed string tags, and every deeplink sent from here is resolved against the HOME tab.
 */
package ru.talrolor.ui.main.integration

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.main.api.MainAndroidNavigation
import com.torletor.platform.main.game.GameErrorDialogFragment
import com.torletor.platform.main.home.HomeFragment
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.OpenStoryUseCase
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

class MainAndroidNavigationImpl(
    private val navigator: Navigator,
    private val openStoryUseCase: OpenStoryUseCase
) : MainAndroidNavigation {

    override fun navigateToHome(fragment: HomeFragment, isTabbarNavigation: Boolean) {
        // isTabbarNavigation is passed straight through as clearStack, so reaching home from the
        // tab bar and reaching it from elsewhere differ only in that flag.
        navigator.navigateToTabRoot(
            tabId = TabId.HOME,
            fragment = fragment,
            tag = "HomeFragment",
            clearStack = isTabbarNavigation
        )
    }

    override fun navigateToStory(id: String) {
        openStoryUseCase.openStory(id)
    }

    override fun hideTabBar() {
        navigator.hideTabBar()
    }

    override fun showTabBar() {
        navigator.showTabBar()
    }

    override fun closeAuthorizedB2BWebViewToHome() {
        val topFragment = navigator.getTopBackStackScreenName()
        // Steps back only when the top screen name equals this exact string. With any other screen
        // on top, the call does nothing.
        if (topFragment == "AuthorizedB2BWebViewFragment") {
            navigator.back()
        }
    }

    override fun navigateToWebView(fragment: Fragment, tag: String) {
        navigator.navigateToFullScreen(fragment = fragment, tag = tag)
    }

    override fun back() {
        navigator.back()
    }

    override fun openWeb(url: String) {
        // Uri.parse does not validate the text, so a malformed url still reaches the intent.
        // FLAG_ACTIVITY_NEW_TASK lets the activity start as a separate task.
        navigator.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun navigateToDeeplink(
        url: String,
        source: PageVisitSource?,
        productPageSource: ProductPageSource,
        marketingInstrumentPlace: MarketingInstrumentPlace?,
        widgetAnalyticsData: WidgetAnalyticsData?,
        listingName: GoodsListingName,
        isCatalogOrGoodsCard: Boolean
    ) {
        val deeplinkData = DeeplinkData(Uri.parse(url))
        // The tab is fixed to HOME, and isCatalogOrGoodsCard is forwarded as useExtWebBrowser. The
        // nullable analytics arguments pass through unchanged.
        navigator.navigateByDeeplink(
            DeeplinkNavigationContext(
                deeplinkData = deeplinkData,
                pageVisitSource = source,
                tabId = TabId.HOME,
                listingName = listingName,
                productPageSource = productPageSource,
                marketingInstrumentPlace = marketingInstrumentPlace,
                widgetAnalyticsData = widgetAnalyticsData,
                useExtWebBrowser = isCatalogOrGoodsCard
            )
        )
    }

    override fun showGameErrorDialog(dialog: GameErrorDialogFragment) {
        navigator.showDialog(dialog, "GameErrorDialogFragment", true)
    }
}
