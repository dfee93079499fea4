package com.torletor.platform.main

import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.main.webview.WebViewArguments
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewArguments
import com.torletor.platform.navigation.Command

/**
 * Navigation commands of the main feature. Data classes compare by their arguments, so equal
 * commands with equal arguments are equal.
 */
public sealed interface MainCommand : Command {
    /**
     * Both parameters have defaults, so OpenHome() opens home with default HomePageArguments and
     * forcePush false.
     */
    public data class OpenHome(
        public val args: HomePageArguments = HomePageArguments(),
        public val forcePush: Boolean = false,
    ) : MainCommand

    /**
     * These commands carry no data; as data objects they have readable toString and singleton
     * equality.
     */
    public data object Back : MainCommand
    public data object ShowActionBar : MainCommand
    public data object HideActionBar : MainCommand

    /** Opens a [WebViewComponent] with the arguments [args]. */
    public data class OpenWebView(public val args: WebViewArguments) : MainCommand

    /** Opens an [AuthorizedB2BWebViewComponent] with the arguments [args]. */
    public data class OpenAuthorizedB2BWebView(public val args: AuthorizedB2BWebViewArguments) : MainCommand

    /** Closes the [AuthorizedB2BWebViewComponent] screens and returns to [HomeComponent]. */
    public data object CloseAuthorizedB2BWebViewToHome : MainCommand

    /**
     * Opens a deep link.
     *
     * @param   uri             the link that will be opened
     * @param   pageVisitSource the screen from which the transition was made
     */
    public data class OpenDeeplink(
        public val uri: String,
        public val pageVisitSource: PageVisitSource?,
        public val productPageSource: ProductPageSource = ProductPageSource.DEEPLINK,
        public val marketingInstrumentPlace: MarketingInstrumentPlace?,
        public val listingName: GoodsListingName = GoodsListingName.PROMOACTION,
        public val widgetAnalyticsData: WidgetAnalyticsData?,
        public val useExtWebBrowser: Boolean = true,
    ) : MainCommand

    public data class OpenDeepLinkStory(public val storyId: String) : MainCommand

    /**
     * Unlike OpenDeeplink, this carries only the url, with no analytics source or browser choice.
     */
    public data class OpenWeb(public val url: String) : MainCommand

    public data class Game(public val code: String) : MainCommand
}
