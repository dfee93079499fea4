/*
 * Turns each Choose.Format action into the next screen step by working out a delivery type and
 * then either emitting a choice effect directly or saving a delivery mode through the addresses
 * service. The actions run one after another through flatMapConcat, so a later Choose.Format waits
 * until the earlier flow, including its network call, has finished. The expModeShopV2 toggle
 * switches between two rule sets: one for the delivery type, one for the mode that is sent, and
 * one for which cached address ids go with it.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.ActionPreviewErrorTextFormatter
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.isStoreMode
import com.torletor.platform.actionpreview.actionpreview.mvi.resolveActionPreviewDeliveryType
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Works as a middleware function. It takes the effect flow and a state flow and returns a flow of
 * new effects.
 */
internal class ChooseFormatMiddleware(
    private val args: ActionPreviewArguments,
    private val errorTextFormatter: ActionPreviewErrorTextFormatter,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
) : (Flow<ActionPreviewEffect>, Flow<*>) -> Flow<ActionPreviewEffect> {

    override operator fun invoke(
        actions: Flow<ActionPreviewEffect>,
        states: Flow<*>
    ): Flow<ActionPreviewEffect> {

        // Every effect that is not Choose.Format is dropped here. Each matching action gets its
        // own inner flow, which may emit at most one effect.
        return actions
            .filterIsInstance<ActionPreviewEffect.Choose.Format>()
            .flatMapConcat {
                flow {

                    // The cached addresses are read once at the start, so every later step works
                    // from this same snapshot.
                    val cachedReceivingAddress = addressesService.cachedSelectedReceivingAddress
                    val cachedPickupAddress = addressesService.cachedSelectedPickupAddress
                    val utmData = actionPreviewUTMRepository.utmData.value

                    val isExperimentalModes = togglesRepository.expModeShopV2().isEnabled
                    // With the toggle off, an explicit args.deliveryType wins and the service's
                    // current type is the fallback. With it on, the resolver decides, falling back
                    // to pickup when marketType is set and to delivery otherwise.
                    val deliveryType = if (!isExperimentalModes) {
                        args.deliveryType
                            ?: addressesService.currentDeliveryType()
                    } else {
                        resolveActionPreviewDeliveryType(
                            arguments = args,
                            recipient = actionPreviewUTMRepository.utmData.value.orEmpty(),
                            togglesRepository = togglesRepository,
                            readyType = addressesService.currentDeliveryType(),
                            fallbackDeliveryType = if (args.marketType != null) {
                                DeliveryType.pickup
                            } else {
                                DeliveryType.delivery
                            },
                        )
                    }

                    // The UTM checks run before the alias checks. A UTM holding only a market type
                    // emits Loading without any server update.
                    if (UTMKey.checkOnlyMarketTypeInUtm(utmData)) {
                        emit(ActionPreviewEffect.Addresses.Loading)
                        return@flow
                    }

                    if (UTMKey.checkOnlyAliasInUtm(utmData)) {
                        emit(ActionPreviewEffect.Choose.Store)
                        return@flow
                    }

                    // When an alias is present, a store-mode or delivery type ends here with a
                    // Store or Address choice, and setDeliveryMode is never called.
                    if (
                        args.alias != null
                        && deliveryType.isStoreMode(togglesRepository)
                    ) {
                        emit(ActionPreviewEffect.Choose.Store)
                        return@flow
                    }

                    if (args.alias != null && deliveryType.isDelivery()) {
                        emit(ActionPreviewEffect.Choose.Address)
                        return@flow
                    }

                    val isExperimentalModesEnabled = togglesRepository.expModeShopV2().isEnabled
                    // With the toggle off, the mode sent ignores the service's current type.
                    // Example: args.deliveryType is null and marketType is set, so pickup is sent
                    // even if the current type is delivery.
                    val deliveryMode = if (!isExperimentalModesEnabled) {
                        args.deliveryType
                            ?: if (args.marketType == null) {
                                DeliveryType.delivery
                            } else {
                                DeliveryType.pickup
                            }
                    } else {
                        deliveryType
                    }

                    val currentDeliveryType = addressesService.currentDeliveryType()
                    // Each id is kept only when it matches the mode, otherwise takeIf turns it
                    // into null. Example with the toggle off and the current type delivery:
                    // deliveryId is the cached receiving id and pickupId is null.
                    val deliveryId = cachedReceivingAddress?.id.takeIf { if (isExperimentalModesEnabled) deliveryType.isDelivery() else currentDeliveryType == DeliveryType.delivery }
                    val pickupId = cachedPickupAddress?.id.takeIf { if (isExperimentalModesEnabled) deliveryMode.isStoreMode(togglesRepository) else currentDeliveryType != DeliveryType.delivery }
                    val modeData = DeliveryModeData(
                        deliveryMode,
                        pickupId,
                        deliveryId,
                    )
                    // On error, a snackbar shows the formatted error text and the screen navigates
                    // back, so no address is selected.
                    when (val updateResult = addressesService.setDeliveryMode(modeData)) {
                        is NetworkResult.Error -> {
                            globalSnackbarNotificator.showSnackbar(
                                snackbar = LentaPayGlobalSnackbar.ErrorMessage(
                                    message = errorTextFormatter.getSnackbarErrorText(
                                        error = updateResult.error,
                                    ),
                                ),
                            )
                            emit(ActionPreviewEffect.Navigation.Back)
                        }

                        is NetworkResult.Success -> {

                            // After a successful save, a non-delivery mode only emits Loading.
                            // Only the delivery path goes on to select an address and open the
                            // details.
                            if (if (isExperimentalModesEnabled) !deliveryMode.isDelivery() else currentDeliveryType != DeliveryType.delivery) {
                                emit(ActionPreviewEffect.Addresses.Loading)
                                return@flow
                            }

                            // The zone source is args.zoneType's server value if present,
                            // otherwise the address's own zone type. Without a cached receiving
                            // address, navigation still happens with no address set.
                            cachedReceivingAddress?.let { address ->
                                addressesService.setSelectedAddress(
                                    address = address,
                                    source = args.zoneType?.serverValue ?: address.zoneType,
                                )
                            }

                            emit(ActionPreviewEffect.Navigation.ToActionDetails)
                        }
                    }
                }
            }

    }
}
