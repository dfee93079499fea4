/*
 * Turns each save request from the edit-address screen into screen effects, backend calls and
 * navigation. A request reads one snapshot of the screen state, checks that a flat is given unless
 * the address is a private house, and builds a UserAddress from the inputs plus the fixed parts of
 * selectedAddress. In EDIT mode it updates the existing address and goes back. In CLARIFY mode it
 * adds the address, selects it and picks a destination screen from the source values. An emitted
 * AddAddressRequestHasBeenSent effect carries the new id, and when the state already holds that
 * status a repeated save reuses the id instead of adding the address again.
 */
package com.torletor.platform.receivemethod.editaddress.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.receivemethod.data.BuildingType
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode
import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus
import com.torletor.platform.receivemethod.editaddress.error.FlatIsNotFilledException
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import java.util.Locale

/**
 * Acts as a function from the action and state streams to an effect stream. selectedAddress
 * supplies the house, street, town, district, coordinates and, in EDIT mode, the id. displayMode
 * chooses between updating and adding. source and mapSource only choose analytics values and where
 * to navigate after a successful add.
 */
internal class SaveAddressMiddleware(
    private val selectedAddress: UserAddress,
    private val displayMode: EditAddressDisplayMode,
    private val selectedAddressesDataSource: SelectedAddressesDataSource,
    private val zoneType: String?,
    private val addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
    private val router: Router,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val errorTextFormatter: ErrorTextFormatter,
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val source: AddressDetailsShownSource,
    private val mapSource: SelectOnMapShownSource,
    private val logger: LentaLogger,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val togglesRepository: TogglesRepository,
    private val addressesService: AddressesService,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<Any>, Flow<EditAddressState>) -> Flow<EditAddressEffect> {

    /**
     * Only Save.Request actions are handled, and everything else is ignored. transformLatest
     * cancels the work of a previous request that is still running when a new one arrives, so one
     * press never overlaps another's network calls.
     */
    override fun invoke(actions: Flow<Any>, states: Flow<EditAddressState>): Flow<EditAddressEffect> {
        return actions
            .filterIsInstance<EditAddressEffect.Save.Request>()
            .transformLatest {
                emitAll(
                    flow {
                        // The state is read once per request, so edits made while the network
                        // calls run do not change the address being saved.
                        val state = states.first()
                        val flatInput = state.flatInput
                        val comment = state.comment
                        val intercomInput = state.intercomInput
                        val floorInput = state.floorInput
                        val entranceInput = state.entranceInput

                        // Analytics is sent before validation, so a press rejected for a missing
                        // flat is still reported. Only filled-or-empty flags are sent, never the
                        // text. Intercom is nullable, hence isNullOrBlank.
                        receiveMethodAnalytics.confirmAddressPressed(
                            source = source,
                            entrance = entranceInput.isNotBlank(),
                            floor = floorInput.isNotBlank(),
                            isPrivate = state.isPrivateHouse,
                            intercom = !intercomInput.isNullOrBlank(),
                            flat = flatInput.isNotBlank(),
                            courierComment = comment.isNotBlank()
                        )

                        // A whitespace-only flat such as "  " counts as empty for an apartment. A
                        // private house passes with any flat value, because its flat is dropped
                        // further down.
                        val isFlatNotFilled = state.isPrivateHouse.not() && flatInput.isBlank()

                        if (isFlatNotFilled) {
                            globalSnackbarNotificator.showSnackbar(
                                snackbar = ReceiveMethodGlobalSnackbar.SetUserAddressError(
                                    text = errorTextFormatter.getSnackbarErrorText(
                                        FlatIsNotFilledException()
                                    )
                                )
                            )
                            // hasFlatInputError = true marks the flat field specifically.
                            // return@flow ends this request before any address is built or any
                            // network call is made.
                            emit(EditAddressEffect.Save.Error(hasFlatInputError = true))
                            return@flow
                        }

                        val isPrivateHouse = state.isPrivateHouse
                        // Only EDIT keeps the existing id. In CLARIFY the address is built without
                        // one, and the id returned by addAddress is attached later by copy.
                        val userAddress = UserAddress(
                            id = when (displayMode) {
                                EditAddressDisplayMode.EDIT -> selectedAddress.id
                                else -> null
                            },
                            houseNumber = selectedAddress.houseNumber,
                            flatNumber = if (isPrivateHouse) {
                                null
                            } else {
                                flatInput
                            },
                            entrance = if (isPrivateHouse) {
                                null
                            } else {
                                entranceInput
                            },
                            flatFloor = if (isPrivateHouse) {
                                null
                            } else {
                                floorInput
                            },
                            information = comment,
                            isVacationHome = isPrivateHouse,
                            townTitle = selectedAddress.townTitle,
                            district = selectedAddress.district,
                            streetTitle = selectedAddress.streetTitle,
                            latLng = selectedAddress.latLng,
                            zoneType = zoneType,
                            intercom = if (isPrivateHouse) {
                                null
                            } else {
                                intercomInput
                            },
                            buildingType = if (isPrivateHouse) BuildingType.HOUSE else BuildingType.FLAT
                        )

                        // Only EDIT and CLARIFY are handled here. Each ends in exactly one of
                        // three outcomes: navigation, an error effect, or the CLARIFY flow.
                        when (displayMode) {
                            EditAddressDisplayMode.EDIT -> {
                                // On success the local copies are refreshed in order: the
                                // selected-addresses source, the single selected address if this
                                // one was selected, and the saved address info. The list is then
                                // flagged as modified, and a snackbar and back navigation follow.
                                // On error the screen stays open.
                                when (val updateAddressResult = addressesService.updateAddress(userAddress)) {
                                    is NetworkResult.Success<*, *> -> {
                                        selectedAddressesDataSource.setUserAddress(userAddress)
                                        // selected is nullable, and null is treated as not
                                        // selected.
                                        if (selectedAddress.selected == true) {
                                            selectedAddressDataSource.addressHadBeenSelected(userAddress)
                                        }
                                        savedAddressDataSource.updateSavedAddressInfo()
                                        addressesListHasBeenModifiedRepository.modified(
                                            AddressesListHasBeenModifiedRepository.Type.ADDRESS_MODIFIED
                                        )
                                        globalSnackbarNotificator.showSnackbar(
                                            snackbar = ReceiveMethodGlobalSnackbar.AddressSuccessfullyChanged
                                        )
                                        router.navigate(ReceiveMethodCommand.Back)
                                    }
                                    is NetworkResult.Error -> {
                                        // The failure is logged and shown as a snackbar. The
                                        // Save.Error with hasFlatInputError = false tells the
                                        // state the save failed without blaming the flat field.
                                        logger.logError(
                                            updateAddressResult.error,
                                            owningTeam = ErrorOwningTeam.GR
                                        )
                                        globalSnackbarNotificator.showSnackbar(
                                            snackbar = ReceiveMethodGlobalSnackbar.SetUserAddressError(
                                                text = errorTextFormatter.getSnackbarErrorText(
                                                    updateAddressResult.error
                                                )
                                            )
                                        )
                                        emit(EditAddressEffect.Save.Error(hasFlatInputError = false))
                                    }
                                }
                            }
                            EditAddressDisplayMode.CLARIFY -> {
                                conditionForClarify(
                                    state = state,
                                    userAddress = userAddress
                                )
                            }
                        }
                    }
                )
            }
    }

    /**
     * Is an extension on the collector so it can emit effects into the same flow as invoke. Steps
     * run in order: add the address unless already added, read the delivery mode, publish the id,
     * select the address, send analytics, then navigate. Any add failure stops before the delivery
     * mode is read.
     */
    private suspend fun FlowCollector<EditAddressEffect>.conditionForClarify(state: EditAddressState, userAddress: UserAddress) {

        // A null result means the address was already added on an earlier attempt, so the server
        // is not asked to add it a second time.
        val addAddressRequestResult =
            if (state.saveAddressFlowStatus is SaveAddressFlowStatus.AddAddressRequestHasBeenSent) {
                null
            } else {
                addressesService.addAddress(userAddress)
            }

        when (addAddressRequestResult) {
            // Both a skipped add and a successful add fall through to the shared steps below.
            null -> Unit
            is NetworkResult.Success<*, *> -> Unit
            is NetworkResult.Error -> {
                // The error analytics has no source. After the snackbar and the Save.Error effect,
                // return skips delivery mode, selection and navigation.
                receiveMethodAnalytics.confirmAddressError(
                    source = null,
                    errorMessage = errorTextFormatter.getSnackbarErrorText(addAddressRequestResult.error)
                )
                globalSnackbarNotificator.showSnackbar(
                    snackbar = ReceiveMethodGlobalSnackbar.SetUserAddressError(
                        text = errorTextFormatter.getSnackbarErrorText(
                            addAddressRequestResult.error
                        )
                    )
                )
                emit(EditAddressEffect.Save.Error(hasFlatInputError = false))
                return
            }
        }

        // If reading the delivery mode fails, the type falls back to delivery, which also
        // suppresses the mission-changed analytics below.
        val result = addressesService.getDeliveryMode()

        val deliveryType = when (result) {
            is NetworkResult.Error -> DeliveryType.delivery
            is NetworkResult.Success -> result.data.type
        }

        // An id from an add request that was already sent takes precedence over the new one
        val savedAddressesId = when (val saveAddressFlowStatus = state.saveAddressFlowStatus) {
            is SaveAddressFlowStatus.AddAddressRequestHasBeenSent -> {
                // If the status is absent, addAddress must have run and succeeded to reach this
                // point, because its error branch returned. The other branch therefore reads that
                // result's data as a Number and widens it to Long.
                saveAddressFlowStatus.savedAddressesId
            }
            else -> ((addAddressRequestResult as NetworkResult.Success<*, *>).data as Number).toLong()
        }
        // Publishing the id before selection and navigation lets the state record that the add
        // happened, so a repeated save skips addAddress and reuses this id.
        emit(
            EditAddressEffect.Save.AddAddressRequestHasBeenSent(savedAddressesId = savedAddressesId)
        )

        // The address sent to the server is copied with the server id attached, so selection
        // refers to the stored record.
        val savedAddress = savedAddressesId.let { userAddress.copy(id = it) }

        // The result of this call is not checked, and the flow continues the same way whether or
        // not it succeeded.
        addressesService.setSelectedAddress(savedAddress, zoneType)

        if (selectedAddress.selected == true) {
            // As in EDIT mode, the selected address is refreshed only when the edited address was
            // marked selected.
            selectedAddressDataSource.addressHadBeenSelected(savedAddress)
        }

        // Null titles and house numbers become empty strings. Locale.ROOT keeps the lowercased
        // source name independent of the device locale.
        receiveMethodAnalytics.confirmAddressSuccess(
            userAddress.townTitle.orEmpty(),
            userAddress.streetTitle.orEmpty(),
            state.isAuthorized,
            userAddress.houseNumber.orEmpty(),
            source.name.lowercase(Locale.ROOT)
        )

        // When the current mode is not delivery, saving an address is reported as a switch to
        // delivery. Sources other than the three listed are reported as ADDRESSLIST.
        if (deliveryType != DeliveryType.delivery) {
            val selectedDriverSource: DeliverySource = when (source) {
                AddressDetailsShownSource.ADDRESSES_LIST -> DeliverySource.ADDRESSLIST
                AddressDetailsShownSource.CHECKOUT -> DeliverySource.CHECKOUT
                AddressDetailsShownSource.START_PAGE -> DeliverySource.START_PAGE
                else -> DeliverySource.ADDRESSLIST
            }
            receiveMethodAnalytics.onMissionChanged(
                DeliveryType.delivery.name,
                selectedDriverSource
            )
        }
        // This list is used only when no earlier navigation branch below matches and it is not
        // empty.
        val backNavigationCommand = state.editAddressBackNavigation

        if (source == AddressDetailsShownSource.ACTION_PREVIEW) {
            // The UTM key is looked up in lowercase. A missing or non-numeric page id gives action
            // id 0, for example "12a" yields 0.
            val pageId =
                actionPreviewUTMRepository.utmData.value?.get("PAGE_ID".lowercase(Locale.ROOT))
            val commands = listOf(
                ReceiveMethodCommand.Back,
                ReceiveMethodCommand.BackToHomeFromActionPreview,
                GoodsActionCommand.OpenActionDetails(
                    ActionDetailsArguments(
                        actionId = pageId?.toIntOrNull() ?: 0,
                        pageVisitSource = PageVisitSource.ACTION_PREVIEW,
                        place = GoodsActionPlace.ACTION_PREVIEW,
                        widgetId = null,
                        widgetName = null
                    )
                )
            )
            // The three commands go in one transaction: back, back to home, then open the action
            // details.
            router.navigate(CommandTransaction(commands))
        } else {
            // Branches are checked top to bottom and the first match wins. START_PAGE goes home
            // here only with the start-page map source and the toggle on. Otherwise it falls
            // through to the later checks and, failing those, ends in Exit.
            if (source == AddressDetailsShownSource.START_PAGE
                && mapSource == SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT
                && togglesRepository.expStartPageTabShopOnTheMap()
            ) {
                router.navigate(ReceiveMethodCommand.OpenHomeFromStartPage)
            } else if (source == AddressDetailsShownSource.START_PAGE_HOME) {
                router.navigate(ReceiveMethodCommand.OpenHomeFromStartPage)
            } else if (source == AddressDetailsShownSource.START_PAGE_PROFILE) {
                router.navigate(ReceiveMethodCommand.OpenProfileFromStartPage)
            } else if (source == AddressDetailsShownSource.START_PAGE_CART) {
                router.navigate(ReceiveMethodCommand.OpenCartFromStartPage)
            } else if (source == AddressDetailsShownSource.START_PAGE_CATALOG) {
                router.navigate(ReceiveMethodCommand.OpenCatalogFromStartPage)
            } else if (source == AddressDetailsShownSource.START_PAGE_CARD_ONE) {
                router.navigate(ReceiveMethodCommand.OpenCardOneFromStartPage)
            }
             else if (
                mapSource == SelectOnMapShownSource.FIRST_LAUNCH &&
                !brandConfigProvider.startPage().supportsStartPage
            ) {
                // Reached only when no start-page source matched. A first launch on a brand
                // without start-page support goes straight home.
                router.navigate(ReceiveMethodCommand.OpenHome)
            } else if (backNavigationCommand.isNotEmpty()) {
                // The stored back-navigation commands are replayed.
                router.navigate(ReceiveMethodCommand.BackByAction(backNavigationCommand))
            } else if (source == AddressDetailsShownSource.MAP) {
                // Addresses chosen on the map leave according to where the map was opened. A
                // stamps-only delivery pops two screens in one transaction, start-page selection
                // returns to the start page, and any other case exits.
                when (mapSource) {
                    SelectOnMapShownSource.STAMPS_ONLY_DELIVERY -> {
                        router.navigate(
                            CommandTransaction(
                                listOf(
                                    ReceiveMethodCommand.Back,
                                    ReceiveMethodCommand.Back
                                )
                            )
                        )
                    }

                    SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT -> {
                        router.navigate(ReceiveMethodCommand.BackToStartPage)
                    }

                    else -> {
                        router.navigate(ReceiveMethodCommand.Exit)
                    }
                }
            } else if (source == AddressDetailsShownSource.CHECKOUT) {
                // A checkout source returns to checkout when no earlier branch matched.
                router.navigate(ReceiveMethodCommand.BackToCheckout)
            } else {
                // Any source not matched above exits the receive-method flow.
                router.navigate(ReceiveMethodCommand.Exit)
            }
        }

    }
}
