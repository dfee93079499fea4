/*
 * Picks where to navigate once a store is confirmed, using the screen's shown source, feature
 * toggles and the saved back-navigation key, and sends one command to the router. For action
 * previews it compares stored UTM data against the store. On a match it builds a two-step
 * transaction. On a mismatch it shows a snackbar and falls back to home or exit. Some branches
 * also have side effects on repositories or the snackbar notifier before returning their command.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.useraddress.data.UserStore
import java.util.Locale

internal suspend fun ConfirmUserAddressMiddleware.confirmSelectStoreNavigation(
    store: UserStore,
    state: SelectOnMapState
) = router.navigate(
    command = when {
        source == SelectOnMapShownSource.START_PAGE_CATALOG -> ReceiveMethodCommand.OpenCatalogFromStartPage
        source == SelectOnMapShownSource.START_PAGE_HOME -> ReceiveMethodCommand.OpenHomeFromStartPage
        // With the toggle off, START_PAGE_ADDRESS_SELECT falls through to the back-key and later
        // checks instead of going home.
        source == SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT && togglesRepository.expStartPageTabShopOnTheMap() -> {
            ReceiveMethodCommand.OpenHomeFromStartPage
        }
        source == SelectOnMapShownSource.START_PAGE_CART -> ReceiveMethodCommand.OpenCartFromStartPage
        source == SelectOnMapShownSource.START_PAGE_PROFILE -> ReceiveMethodCommand.OpenProfileFromStartPage
        source == SelectOnMapShownSource.START_PAGE_CARD_ONE -> ReceiveMethodCommand.OpenCardOneFromStartPage
        source == SelectOnMapShownSource.START_PAGE_SHOP -> {
            // The start-page click is recorded only when the shop-mode toggle is off; the command
            // is the same either way.
            if (!togglesRepository.expModeShopV2().isEnabled) {
                startPageRepository.clickedIAmInShopButton()
            }
            ReceiveMethodCommand.OpenHomeFromStartPageShop
        }
        source == SelectOnMapShownSource.ACTION_PREVIEW -> {
            val utmData = actionPreviewUTMRepository.utmData.value
            // UTM keys are looked up in lower case
            val pageId = utmData?.get("PAGE_ID".lowercase(Locale.ROOT))
            val alias = utmData?.get("ALIAS".lowercase(Locale.ROOT))
            val type = utmData?.get("MARKET_TYPE".lowercase(Locale.ROOT))

            // An absent UTM value places no limit, so a preview with no alias or type matches any
            // store.
            val isSuitableAlias = alias == null || store.alias == alias
            val isSuitableType = type == null || type.equals(store.type)

            if (isSuitableAlias && isSuitableType) {
                // The action-details screen is opened after going back home; a missing or
                // non-numeric page id becomes 0.
                CommandTransaction(
                    commands = listOf<Command>(
                        ReceiveMethodCommand.BackToHomeFromActionPreview,
                        GoodsActionCommand.OpenActionDetails(
                            args = ActionDetailsArguments(
                                pageId?.toIntOrNull() ?: 0,
                                PageVisitSource.ACTION_PREVIEW,
                                GoodsActionPlace.ACTION_PREVIEW,
                                null,
                                null
                            )
                        )
                    )
                )
            } else {
                // The snackbar is shown as a side effect while the command is being chosen, before
                // the router navigates.
                globalSnackbarNotificator.showSnackbar(
                    LentaPayGlobalSnackbar.PromotionNotValidInStore,
                    null
                )
                // Brands without a start page exit the flow instead of opening home.
                if (brandConfigProvider.startPage().supportsStartPage) {
                    ReceiveMethodCommand.OpenHomeFromStartPage
                } else {
                    ReceiveMethodCommand.Exit
                }
            }
        }
        // A non-empty saved key wins over the MAP and later sources, except the start-page key,
        // which falls through to them.
        state.backNavigationScreenKey.isNullOrEmpty().not() &&
            state.backNavigationScreenKey != "StartPageFragment" -> {
            // Only the ACTION source goes back through BackByAction; every other source uses
            // BackByKey with the same key.
            if (source == SelectOnMapShownSource.ACTION) {
                ReceiveMethodCommand.BackByAction(state.backNavigationScreenKey)
            } else {
                ReceiveMethodCommand.BackByKey(state.backNavigationScreenKey)
            }
        }
        source == SelectOnMapShownSource.MAP -> ReceiveMethodCommand.ExitToPreviousScreen
        source == SelectOnMapShownSource.FIRST_LAUNCH -> ReceiveMethodCommand.OpenHome
        source == SelectOnMapShownSource.MAIN_PAGE -> ReceiveMethodCommand.Back
        // Sources not matched above, and not counted as pickup-only, end with Exit.
        isOnlyPickupSource(source) -> ReceiveMethodCommand.Back
        else -> ReceiveMethodCommand.Exit
    }
)
