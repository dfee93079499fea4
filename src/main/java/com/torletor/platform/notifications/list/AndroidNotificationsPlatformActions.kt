/*
 * Carries out the Android-side actions of the notifications list: copying a promo code, routing
 * deeplinks and showing copy results. Copying updates both promo caches and then the system
 * clipboard, and it reports COMPLETED or FAILED instead of throwing. Either result method then
 * turns that outcome into a message: one goes through the global snackbar notificator, the other
 * through the shared Router. Deeplinks become exactly one navigation command sent through the same
 * Router.
 */
package com.torletor.platform.notifications.list

import android.content.ClipData
import android.net.Uri
import android.text.TextUtils

import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.kmp.notifications.list.repository.NotificationsCopyOutcome
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Router
import com.torletor.platform.notifications.NotificationsGlobalSnackbar
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.notifications.di.list.ContextStringGetter
import com.torletor.platform.notifications.repository.NotificationsRepository
import com.torletor.platform.notify.GlobalSnackbarNotificator

import java.util.concurrent.CancellationException

internal class AndroidNotificationsPlatformActions(
    private val notificationsRepository: NotificationsRepository,
    private val logger: LentaLogger,
    val router: Router,
    private val copiedPromocodeCache: CopiedPromocodeCache,
    private val promocodeCache: PromocodeCache,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val arguments: NotificationsListArguments,
    private val getString: ContextStringGetter
) {
    /**
     * The steps run in order: store the copied code, set the clear-promocode flag to false, then
     * write the clipboard with an empty label. If a later step throws, the earlier cache writes
     * stay while FAILED is returned.
     */
    suspend fun copyPromoCode(promoCode: String): NotificationsCopyOutcome = try {
        copiedPromocodeCache.savePromocode(promocode = promoCode)
        promocodeCache.setNeedToClearPromocode(
            value = false
        )
        notificationsRepository.clipboardManager.setPrimaryClip(
            ClipData.newPlainText("", promoCode)
        )
        NotificationsCopyOutcome.COMPLETED
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Throwable) {
        logger.logError(throwable)
        NotificationsCopyOutcome.FAILED
    }

    fun openDeepLink(deepLink: String) {
        // Branches are tested top to bottom by plain substring match. A link containing both
        // "action/detail" and "cat/" therefore takes the action branch.
        val command: Command = when {
            deepLink.contains("action/detail") -> {
                val uri = Uri.parse(deepLink)
                // The last path segment is taken as the action id; for example,
                // .../action/detail/123 gives "123".
                val lastSegment = uri.pathSegments[uri.pathSegments.size - 1]
                // A non-numeric segment becomes id 0 in the new arguments, while the legacy
                // arguments still receive the raw segment text.
                val id = lastSegment.toIntOrNull() ?: 0
                GoodsActionCommand.OpenActionDetail(
                    newArgs = ActionDetailsArguments(
                        actionId = id,
                        place = when (arguments.source) {
                            NotificationsSource.DEFAULT -> GoodsActionPlace.MAIN_PAGE
                            NotificationsSource.PROFILE -> GoodsActionPlace.PROFILE
                            NotificationsSource.PROMO_VIEW -> GoodsActionPlace.START_PAGE
                            NotificationsSource.MAIN_PAGE -> GoodsActionPlace.MAIN_PAGE
                            NotificationsSource.START_PAGE -> GoodsActionPlace.START_PAGE
                        },
                        pageVisitSource = PageVisitSource.NOTIFICATIONS,
                        widgetId = null,
                        widgetName = null,
                    ),
                    legacyArgs = ActionDetailArguments(
                        actionId = lastSegment
                    )
                )
            }

            deepLink.contains("cat/") -> {
                // The category id is the text after the last hyphen of the last path segment; for
                // example, .../cat/milk-123 gives "123".
                val catId = Uri.parse(deepLink).pathSegments.lastOrNull()
                    ?.split("-")?.lastOrNull()
                // Only a digit-only id opens the promo goods listing. A segment like "milk" has no
                // hyphen, so "milk" itself is tested, fails the digit check and falls back to a
                // generic deeplink.
                if (catId != null && TextUtils.isDigitsOnly(catId)) {
                    CatalogNavigationCommand.OpenGoodsListing(
                        listingName = GoodsListingName.PROMOACTION,
                        appBarText = "",
                        pageId = catId,
                        source = SearchSource.DEEP_LINK,
                        pageVisitSource = PageVisitSource.NOTIFICATIONS,
                        marketingInstrumentPlace = MarketingInstrumentPlace.START_PAGE
                    )
                } else {
                    NotificationsNavigationCommand.OpenDeeplink(
                        uri = deepLink,
                        source = arguments.source
                    )
                }
            }

            else -> {
                // Any other link is passed on unchanged, tagged with the source the list was
                // opened from.
                NotificationsNavigationCommand.OpenDeeplink(
                    uri = deepLink,
                    source = arguments.source
                )
            }
        }

        // Whichever branch was chosen, its single command is sent through the router here.
        router.navigate(command)
    }

    suspend fun showCopyResult(result: NotificationsCopyOutcome) {
        // Each outcome maps to a fixed global snackbar object, which the notificator then shows.
        val snackbar = when (result) {
            NotificationsCopyOutcome.COMPLETED ->
                NotificationsGlobalSnackbar.ClipboardCopySuccess

            NotificationsCopyOutcome.FAILED ->
                NotificationsGlobalSnackbar.ClipboardCopyFail
        }

        globalSnackbarNotificator.showSnackbar(snackbar)
    }

    /**
     * Uses the same outcome mapping as showCopyResult, but sends it as a router command. The
     * command carries text resolved at call time from string resources through getString.
     */
    fun showRedirectPromoCopyResult(result: NotificationsCopyOutcome) {
        val command = when (result) {
            NotificationsCopyOutcome.COMPLETED -> NotificationsNavigationCommand.SnackBar.Success(
                getString(R.string.lp_notifications_clipboard_copy_success)
            )

            NotificationsCopyOutcome.FAILED -> NotificationsNavigationCommand.SnackBar.Error(
                getString(R.string.lp_notifications_clipboard_copy_fail)
            )
        }

        router.navigate(command)
    }
}
