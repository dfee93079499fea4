/*
 * Turns loyalty, card, coupon, club and subscription deeplinks into a navigation Command, or into
 * null when this handler should not route the link. handle picks a branch by DeepLink.Type. Almost
 * every branch first checks the bottom-bar layout through routingSupport.brandConfigProvider and
 * builds the command through routingSupport.toCardOneTab. Two branches differ: a LOYALTY link with
 * a catalog path segment goes through handleLoyaltyCatalog, where the auth gate must be consulted
 * before the goods listing is built, and LOYALTYBONUSRECEIVED reads the authorization flag to
 * choose between the profile tab and the card tab.
 */
package ru.talrolor.navigation.deeplinks.handlers

import android.net.Uri
import com.torletor.platform.bonushistory.BonusHistoryCommand
import com.torletor.platform.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.navigation.Command
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate

/**
 * Handles loyalty/card/coupons deeplinks:
 *  - LOYALTY → if pathSegments contain "catalog" → auth gate, then OpenGoodsListing(FAVORITE_CATEGORIES)
 *  - LOYALTY / CARD1 / COUPONS / CLUBS / DISCOVERYCLUB / PERSONALPROMO / FISHKI / BDCOUPON → card tab
 *  - ZOOCLUB → main tab when the zoo club is unavailable, otherwise card tab
 *  - RECEIPTCOUPON / SUBSCRIPTIONS / PODPISKA → card tab with the full uri
 *  - COUPONGIFTNOTIFICATION → card tab with AllCouponsScreen
 *  - LOYALTYBONUSRECEIVED → bonus history in the profile tab, or card tab when not authorized
 * Card tab routes are only used with five tabs in the bottom bar.
 */
internal class LoyaltyDeeplinkHandler(
    private val preferencesApi: PreferencesApi,
    private val togglesRepository: TogglesRepository,
    private val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    private val deeplinkAuthGate: DeeplinkAuthGate,
    private val routingSupport: DeeplinkRoutingSupport,
) : DeeplinkFeatureHandler {

    /**
     * Types this handler declares it can route. handle also ends with an else that returns null,
     * so a type missing here but passed in anyway gets no command.
     */
    override val supportedTypes = setOf(
        DeepLink.Type.LOYALTY,
        DeepLink.Type.CARD1,
        DeepLink.Type.COUPONS,
        DeepLink.Type.CLUBS,
        DeepLink.Type.ZOOCLUB,
        DeepLink.Type.DISCOVERYCLUB,
        DeepLink.Type.PERSONALPROMO,
        DeepLink.Type.FISHKI,
        DeepLink.Type.BDCOUPON,
        DeepLink.Type.RECEIPTCOUPON,
        DeepLink.Type.COUPONGIFTNOTIFICATION,
        DeepLink.Type.LOYALTYBONUSRECEIVED,
        DeepLink.Type.SUBSCRIPTIONS,
        DeepLink.Type.PODPISKA,
    )

    /**
     * Every branch returns null on layouts without five bottom-bar tabs. The exceptions are the
     * LOYALTY catalog branch and the ZOOCLUB branch, when the zoo club toggle is off.
     */
    override suspend fun handle(
        type: DeepLink.Type,
        data: DeeplinkData,
        params: DeeplinkHandlerParams,
    ): Command? {
        val branding = routingSupport.brandConfigProvider
        val uri = data.uri
        val clean = params.clearBackStack
        return when (type) {
            DeepLink.Type.LOYALTY,
            DeepLink.Type.CARD1,
            DeepLink.Type.COUPONS,
            DeepLink.Type.CLUBS,
            DeepLink.Type.PERSONALPROMO,
            DeepLink.Type.FISHKI,
            DeepLink.Type.BDCOUPON,
            -> {
                // The match ignores case and may hit any segment. For example, a path of
                // /Catalog/shoes matches, and a link of type CARD1 never takes this route.
                val shouldHandleCatalog = type == DeepLink.Type.LOYALTY &&
                    uri.pathSegments.any { it.equals("catalog", ignoreCase = true) }
                when {
                    // Checked before the tab-count condition, so the catalog listing opens
                    // whatever the bottom-bar layout is.
                    shouldHandleCatalog -> handleLoyaltyCatalog(uri)
                    branding.navigation().hasFiveTabsInBottomBar -> {
                        // loyalty → card
                        val slug = uri.lastPathSegment ?: uri.host
                        routingSupport.toCardOneTab(slug, emptyList())
                    }
                    else -> null
                }
            }

            DeepLink.Type.ZOOCLUB -> {
                when {
                    // The toggle is checked first. When it is off, the link always lands on the
                    // main tab, even on a five-tab layout, and passes through the clearBackStack
                    // flag from params.
                    !togglesRepository.isZooClubAvailable() ->
                        TabCommand.SwitchToMainTab(clean)
                    branding.navigation().hasFiveTabsInBottomBar -> {
                        val slug = uri.lastPathSegment ?: uri.host
                        routingSupport.toCardOneTab(slug, emptyList())
                    }
                    else -> null
                }
            }

            DeepLink.Type.DISCOVERYCLUB -> {
                when {
                    branding.navigation().hasFiveTabsInBottomBar -> {
                        val slug = uri.lastPathSegment ?: uri.host
                        routingSupport.toCardOneTab(slug, emptyList())
                    }
                    else -> null
                }
            }

            DeepLink.Type.RECEIPTCOUPON -> {
                // This return leaves handle itself, not only the when branch. Unlike the slug
                // branches, the whole uri string is passed on.
                if (!branding.navigation().hasFiveTabsInBottomBar) return null
                routingSupport.toCardOneTab(uri.toString(), emptyList())
            }

            DeepLink.Type.COUPONGIFTNOTIFICATION -> {
                if (!branding.navigation().hasFiveTabsInBottomBar) return null
                routingSupport.toCardOneTab(
                    "CouponGiftNotification",
                    listOf(CouponsCommand.AllCouponsScreen(AllCouponsScreenArguments())),
                )
            }

            DeepLink.Type.LOYALTYBONUSRECEIVED -> {
                when {
                    branding.navigation().hasFiveTabsInBottomBar ->
                        if (preferencesApi.getIsAuthorized()) {
                            // The PROFILE tab is opened with false rather than the clearBackStack
                            // value from params.
                            DeeplinkRoutingSupport.tabCommand(TabId.PROFILE, false) {
                                // Runs only when tabCommand invokes this builder, so the DEEPLINK
                                // source is recorded before the bonus-history command is produced.
                                bonusHistoryOpeningSourceRepository.setSource(BonusHistoryOpenSource.DEEPLINK)
                                listOf(BonusHistoryCommand.OpenBonusHistory())
                            }
                        } else {
                            // An unauthorized user goes to the card tab with a fixed slug instead
                            // of the bonus-history screen.
                            routingSupport.toCardOneTab("bonus-history", emptyList())
                        }
                    else -> null
                }
            }

            DeepLink.Type.SUBSCRIPTIONS,
            DeepLink.Type.PODPISKA,
            -> {
                // The lambda is invoked only on five-tab layouts, so it behaves the same as
                // calling toCardOneTab directly inside the if.
                val openSubscriptions = { routingSupport.toCardOneTab(uri.toString(), emptyList()) }
                if (branding.navigation().hasFiveTabsInBottomBar) {
                    openSubscriptions()
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * If the gate returns a command, handle returns that command instead of the listing. Only when
     * the gate returns null does the favorite-categories listing get built.
     */
    private suspend fun handleLoyaltyCatalog(uri: Uri): Command {
        // Auth-gated catalog deep link
        deeplinkAuthGate.requireAuthOrNull(uri.toString())?.let { return it }

        // The listing name and the search source both mark the favorite-categories deeplink, so
        // the screen and its analytics stay tied to this entry point.
        return CatalogNavigationCommand.OpenGoodsListing(
            title = "\u0422\u043e\u0432\u0430\u0440\u044b \u0438\u0437 \u043b\u044e\u0431\u0438\u043c\u044b\u0445 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0439",
            goodsListingName = GoodsListingName.FAVORITE_CATEGORIES,
            additionalSearchSource = SearchSource.FAVORITE_CATEGORIES_DEEPLINK,
        )
    }
}
