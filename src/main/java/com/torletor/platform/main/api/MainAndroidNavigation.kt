/*
 * Declares the navigation actions that main-screen code can request: going back, opening web
 * pages, stories and deep links, returning home, showing a game error dialog and showing or hiding
 * the tab bar. The web view, home and dialog targets are passed in as fragments that the caller
 * has already built.
 */
package com.torletor.platform.main.api

import androidx.fragment.app.Fragment
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.main.game.GameErrorDialogFragment
import com.torletor.platform.main.home.HomeFragment

interface MainAndroidNavigation {

    fun back()

    fun openWeb(url: String)

    fun navigateToStory(storyId: String)

    /**
     * Of the analytics arguments, only productPageSource and goodsListingName are required;
     * clearBackStack is a separate flag.
     */
    fun navigateToDeeplink(
        url: String,
        pageVisitSource: PageVisitSource?,
        productPageSource: ProductPageSource,
        marketingInstrumentPlace: MarketingInstrumentPlace?,
        widgetAnalyticsData: WidgetAnalyticsData?,
        goodsListingName: GoodsListingName,
        clearBackStack: Boolean
    )

    fun navigateToWebView(
        fragment: Fragment,
        url: String
    )

    fun closeAuthorizedB2BWebViewToHome()

    fun navigateToHome(
        homeFragment: HomeFragment,
        withAnimation: Boolean
    )

    fun showGameErrorDialog(gameErrorDialogFragment: GameErrorDialogFragment)

    fun showTabBar()

    fun hideTabBar()
}
