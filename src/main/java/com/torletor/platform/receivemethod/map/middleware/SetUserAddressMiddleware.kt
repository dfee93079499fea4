/*
 * Handles a request from the map screen to set the user's delivery address. It saves the address,
 * switches the delivery mode to delivery, reports analytics, navigates onward and emits a result
 * effect. The class acts as a function from the effect and state streams to new effects, and it
 * reacts only to SetUserAddress effects. Each request reads one state snapshot and then makes two
 * network calls in order; a failure at either call emits NetworkError and ends that request. The
 * navigation target depends on the screen source and, for action previews, on stored UTM values
 * checked against the selected zone.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The injected source fixes for this instance where the map screen was opened from, and it drives
 * both the analytics labels and the navigation command chosen after a successful save.
 */
internal class SetUserAddressMiddleware(
    private val addressesService: AddressesService,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val router: Router,
    private val source: SelectOnMapShownSource,
    private val errorTextFormatter: ErrorTextFormatter,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // flatMapLatest cancels the flow for an earlier request that is still running when a newer
        // SetUserAddress effect arrives, so only the latest address selection finishes.
        return effects
            .filterIsInstance<SelectOnMapEffect.ReceiveMethod.SetUserAddress>()
            .flatMapLatest { setUserAddress ->
                flow {
                    val deliveryType = DeliveryType.delivery
                    // Only the first state value is taken. The authorization flag, back screen key
                    // and zones used below all come from this snapshot taken before the network
                    // calls, not from later states.
                    val newState = states.first()
                    // The address is saved first, together with the zone type carried by the
                    // effect; the delivery mode call below depends on this step succeeding.
                    val editUserAddressResult = addressesService.setSelectedAddress(setUserAddress.userAddress, setUserAddress.zoneType)

                    if (editUserAddressResult is NetworkResult.Error) {
                        val error = editUserAddressResult.error
                        // Only errors classified as server-side are sent to analytics, with the
                        // snackbar text as the message. Every error kind is still emitted as
                        // NetworkError below.
                        if(errorKindHealth((error as BaseNetworkError)) == ApiErrorKind.server) {
                            receiveMethodAnalytics.confirmAddressError(
                                source = null,
                                errorMessage = errorTextFormatter.getSnackbarErrorText(error)
                            )
                        }
                        emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.NetworkError(
                            error = error,
                        ))
                        // Returning here skips the delivery mode call, the analytics and the
                        // navigation, so a failed address save never changes the mode.
                        return@flow
                    }

                    // The mode request pairs the delivery type with the addressId from the effect,
                    // not with an id taken from the save result.
                    val setDeliveryModeResult = addressesService.setDeliveryMode(
                        deliveryModeData = DeliveryModeData(
                            deliveryType,
                            addressId = setUserAddress.addressId
                        ),
                    )

                    when (setDeliveryModeResult) {
                        is NetworkResult.Success -> {
                            // Missing town, street or house values are sent as empty strings. A
                            // null isAuthorized counts as false, and the source enum name is sent
                            // in lower case.
                            receiveMethodAnalytics.confirmAddressSuccess(
                                setUserAddress.userAddress.townTitle.orEmpty(),
                                setUserAddress.userAddress.streetTitle.orEmpty(),
                                newState.isAuthorized == true,
                                setUserAddress.userAddress.houseNumber.orEmpty(),
                                source.name.lowercase(Locale.ROOT)
                            )

                            // A mission change is reported only when the effect's previous
                            // delivery type differs from delivery. CHECKOUT maps to CHECKOUT,
                            // START_PAGE_ADDRESS_SELECT maps to START_PAGE, and every other source
                            // maps to ADDRESSLIST.
                            if (setUserAddress.deliveryType != deliveryType) {
                                receiveMethodAnalytics.onMissionChanged(
                                    "delivery",
                                    when (source) {
                                        SelectOnMapShownSource.CHECKOUT -> DeliverySource.CHECKOUT
                                        SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT -> DeliverySource.START_PAGE
                                        else -> DeliverySource.ADDRESSLIST
                                    }
                                )
                            }

                            // A missing back key becomes an empty string, and the branches below
                            // use that emptiness to choose between going back and exiting.
                            val backScreenKey = newState.backNavigationScreenKey.orEmpty()
                            val command = when (source) {
                                SelectOnMapShownSource.CHECKOUT -> ReceiveMethodCommand.BackToCheckout
                                SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT -> getCommandForExpStartPageTab()
                                SelectOnMapShownSource.ACTION_PREVIEW -> actionPreviewUTMRepository.utmData.value.let { utmData ->
                                    // UTM keys are stored in lower case
                                    val pageId = utmData?.get("PAGE_ID".lowercase(Locale.ROOT))
                                    val alias = utmData?.get("ALIAS".lowercase(Locale.ROOT))
                                    val zoneType = utmData?.get("ZONE_TYPE".lowercase(Locale.ROOT))
                                    // The selected zone is the first zone flagged as selected. If
                                    // there are no zones, currentZone is null and any alias or
                                    // zone type present in the UTM data fails its check.
                                    val currentZone = newState.receiveMethodZones?.firstOrNull { it.isSelected }

                                    // A UTM value that is absent places no limit. For example,
                                    // alias "a" against a selected store alias "b" is invalid,
                                    // while null UTM data makes both checks pass.
                                    val isAliasValid = alias == null || currentZone?.store?.storeAlias == alias
                                    val isZoneTypeValid = zoneType == null || currentZone?.type == zoneType
                                    if (isAliasValid && isZoneTypeValid) {
                                        // The transaction first returns home and then opens the
                                        // action details. A page id that is missing or not numeric
                                        // gives actionId 0.
                                        CommandTransaction(
                                            listOf(
                                                ReceiveMethodCommand.BackToHomeFromActionPreview,
                                                GoodsActionCommand.OpenActionDetails(
                                                    args = ActionDetailsArguments(
                                                        actionId = pageId?.toIntOrNull() ?: 0,
                                                        pageVisitSource = PageVisitSource.ACTION_PREVIEW,
                                                        place = GoodsActionPlace.ACTION_PREVIEW,
                                                        widgetId = null,
                                                        widgetName = null,
                                                    )
                                                )
                                            )
                                        )
                                    } else {
                                        // The snackbar is shown here, before the command is
                                        // returned, so it appears before router.navigate runs.
                                        globalSnackbarNotificator.showSnackbar(LentaPayGlobalSnackbar.PromotionNotValidInStore, null)

                                        // The fallback depends on the brand configuration: brands
                                        // that support a start page go home through it, and the
                                        // rest exit.
                                        if (brandConfigProvider.startPage().supportsStartPage) {
                                            ReceiveMethodCommand.OpenHomeFromStartPage
                                        } else {
                                            ReceiveMethodCommand.Exit
                                        }
                                    }
                                }
                                SelectOnMapShownSource.ACTION -> ReceiveMethodCommand.BackByAction(backScreenKey)
                                SelectOnMapShownSource.START_PAGE_HOME -> ReceiveMethodCommand.OpenHomeFromStartPage
                                SelectOnMapShownSource.START_PAGE_CATALOG -> ReceiveMethodCommand.OpenCatalogFromStartPage
                                SelectOnMapShownSource.START_PAGE_CART -> ReceiveMethodCommand.OpenCartFromStartPage
                                SelectOnMapShownSource.START_PAGE_PROFILE -> ReceiveMethodCommand.OpenProfileFromStartPage
                                SelectOnMapShownSource.START_PAGE_CARD_ONE -> ReceiveMethodCommand.OpenCardOneFromStartPage
                                // Unlike the general fallback below, this source goes back with
                                // BackByAction rather than BackByKey when a key is present.
                                SelectOnMapShownSource.STAMPS_ONLY_DELIVERY -> {
                                    if (backScreenKey.isNotEmpty()) {
                                        ReceiveMethodCommand.BackByAction(backScreenKey)
                                    }
                                    else {
                                        ReceiveMethodCommand.Exit
                                    }
                                }
                                SelectOnMapShownSource.FIRST_LAUNCH -> ReceiveMethodCommand.OpenHome
                                else -> {
                                    if (backScreenKey.isNotEmpty()) {
                                        ReceiveMethodCommand.BackByKey(backScreenKey)
                                    } else
                                    {
                                        ReceiveMethodCommand.Exit}
                                }
                            }

                            // Navigation happens before Success is emitted, so collectors see
                            // Success only after the command has been handed to the router.
                            router.navigate(command)
                            emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Success)
                        }
                        is NetworkResult.Error -> {
                            // A failed delivery mode call is emitted without analytics or
                            // navigation. The address saved in the first call is not reverted.
                            emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.NetworkError(
                                error = setDeliveryModeResult.error,
                            ))
                        }
                    }
                }
            }
    }

    /**
     * When the start page was opened for address selection, the target depends on a feature
     * toggle: when it is on, the user goes to home through the start page, and otherwise back to
     * the start page itself.
     */
    private fun getCommandForExpStartPageTab(): ReceiveMethodCommand {
        return if (togglesRepository.expStartPageTabShopOnTheMap()) {
            ReceiveMethodCommand.OpenHomeFromStartPage
        } else {
            ReceiveMethodCommand.BackToStartPage
        }
    }
}
