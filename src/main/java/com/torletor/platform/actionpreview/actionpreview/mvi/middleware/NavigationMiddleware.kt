/*
 * Turns navigation effects for the action preview screen into router calls, one branch per
 * Navigation subtype. Back goes straight back. ToMap opens the store map, with initial filters
 * built from the screen arguments and a feature toggle. ToActionDetails sends one transaction that
 * leaves the preview, opens home and then opens action details. ToActionNotifications picks home
 * or the start page from the repository's delivery-mode result. Effects that are not navigation
 * are filtered out, and the output flow is never read.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.ActionPreviewCommand
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddleware(
    private val router: Router,
    private val args: ActionPreviewArguments,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val togglesRepository: TogglesRepository
) : (Flow<ActionPreviewEffect>, Flow<*>) -> Flow<ActionPreviewEffect> {

    override operator fun invoke(
        input: Flow<ActionPreviewEffect>,
        output: Flow<*>
    ): Flow<ActionPreviewEffect> = input.filterIsInstance<ActionPreviewEffect.Navigation>()
        .onEach { navigation ->
            when (navigation) {
                is ActionPreviewEffect.Navigation.Back -> router.navigate(ActionPreviewCommand.Back)
                is ActionPreviewEffect.Navigation.ToMap -> {
                    // The filter list starts empty. A pickup delivery with market type "X" gives
                    // ["filter_pickup", "X"]. A null delivery type with a blank market type leaves
                    // the list empty.
                    val selectedMarketsAfterChangingSource = buildList {
                        // A null delivery type falls through to false, so no pickup filter is
                        // added.
                        val isModeTakeOut = args.deliveryType?.let {
                            // With the shop-v2 toggle on, the type's own isPickup() decides. With
                            // it off, only exact equality with DeliveryType.pickup counts as
                            // take-out.
                            if (togglesRepository.expModeShopV2().isEnabled) {
                                it.isPickup()
                            } else {
                                it == DeliveryType.pickup
                            }
                        } ?: false
                        if (isModeTakeOut) add("filter_pickup")
                        // A missing or blank market type is dropped, so no empty string ever
                        // reaches the filters.
                        args.marketType?.value?.takeIf { it.isNotBlank() }?.let(::add)
                    }
                    router.navigate(
                        ReceiveMethodCommand.OpenSelectOnMap(
                            source = navigation.source,
                            storesArguments = StoresMapArguments(
                                isStoresTabSelected = navigation.isStoresTabSelected,
                                forceSwitchToTab = navigation.forceSwitchToTab,
                                backNavigationScreenKey = "ActionPreviewFragment",
                                initialFilters = selectedMarketsAfterChangingSource
                            )
                        )
                    )
                }

                is ActionPreviewEffect.Navigation.ToActionDetails -> {
                    // The three commands go in one CommandTransaction, in this order: leave the
                    // preview, open home, then open action details for args.pageId. Details opens
                    // after home instead of directly from the preview. Widget fields stay null
                    // because this entry point is not a widget.
                    router.navigate(
                        CommandTransaction(
                            listOf(
                                ActionPreviewCommand.Back,
                                MainCommand.OpenHome(),
                                ActionPreviewCommand.OpenActionDetails(
                                    args = ActionDetailsArguments(
                                        actionId = args.pageId,
                                        pageVisitSource = PageVisitSource.ACTION_PREVIEW,
                                        place = GoodsActionPlace.ACTION_PREVIEW,
                                        widgetId = null,
                                        widgetName = null
                                    )
                                )
                            )
                        )
                    )
                }

                is ActionPreviewEffect.Navigation.ToActionNotifications -> {
                    // Known (non-new) users go home, everyone else back to the start page
                    val isKnownUser = actionPreviewUTMRepository.deliveryModeResult.value?.isNewUser == false
                    // The check is true only when a result exists and its isNewUser is false. A
                    // null result or a null flag sends the user to the start page.
                    if (isKnownUser) {
                        router.navigate(MainCommand.OpenHome())
                    } else {
                        router.navigate(ReceiveMethodCommand.BackToStartPage)
                    }
                }
            }
        }
        .emptyFlatMap<ActionPreviewEffect.Navigation, ActionPreviewEffect>()
}
