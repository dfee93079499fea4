/*
 * Turns each request to choose a store into an effect that opens a store-picker bottom sheet. For
 * each Choose.Store effect, it reads the current state once and looks up the store named by the
 * argument alias over the network. It merges that result with the user's selected store and the
 * cached pickup address to get the store id, the alias and the market type. It also resolves the
 * delivery type from the arguments, the UTM data, the toggles and the current delivery type, then
 * emits one bottom sheet effect that carries these values. A failed lookup is logged and shown in
 * a snackbar, and the flow still emits.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.action_preview.toDomain
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.ActionPreviewErrorTextFormatter
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.actionpreview.actionpreview.mvi.resolveActionPreviewDeliveryType
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.toAlias
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function that takes the effect and state streams and returns a stream of new effects.
 */
class ChooseStoreMiddleware(
    private val args: ActionPreviewArguments,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ActionPreviewErrorTextFormatter,
    private val addressesService: AddressesService,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger,
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {
    /**
     * Effects of other types are dropped by the filter. flatMapConcat finishes one request's inner
     * flow before the next one starts, so the lookups of overlapping requests never interleave.
     */
    override fun invoke(
        detectedEffects: Flow<ActionPreviewEffect>,
        states: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> =
        detectedEffects.filterIsInstance<ActionPreviewEffect.Choose.Store>()
            .flatMapConcat {
                flow {
                    // Only the first state the flow emits is read. The result is null when the
                    // state has no stores or none is flagged as selected.
                    val myStore = states.first().myStores?.firstOrNull { it.isSelected == true }
                    val cachedStore = addressesService.cachedSelectedPickupAddress
                    val passedStore = args.alias?.let {
                        when (
                            val storeResult = addressesService.getStoreByAlias(
                                alias = it.toAlias()
                            )
                        ) {
                            is NetworkResult.Success -> {
                                storeResult.data
                            }

                            is NetworkResult.Error -> {
                                // The error is logged for its owning team and also shown to the
                                // user as a snackbar.
                                val error = storeResult.error
                                logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                                globalSnackbarNotificator.showSnackbar(
                                    snackbar = LentaPayGlobalSnackbar.ErrorMessage(
                                        message = errorTextFormatter.getSnackbarErrorText(error)
                                    )
                                )
                                // Returning null makes the id and the market type below fall back
                                // to the selected or the cached store.
                                null
                            }
                        }
                    }

                    // The looked-up store comes first, then the selected one, then the cached one,
                    // and 0 last. For example, if the alias lookup failed and the selected store
                    // has id 12, the id is 12.
                    val storeId = passedStore?.id ?: myStore?.id ?: cachedStore?.id ?: 0
                    // Unlike the id, the alias from the arguments is kept even when its lookup
                    // failed, so the alias and the id can refer to different stores.
                    val storeAlias = args.alias
                        ?: myStore?.alias?.toInt()
                        ?: cachedStore?.alias?.toInt()
                        ?: 0

                    // The selected store wins over the cached one even when its market type is unset
                    val marketType = passedStore?.marketType
                        ?: (myStore ?: cachedStore)?.marketType

                    // Pickup is the fallback if nothing else decides the delivery type.
                    val deliveryType = resolveActionPreviewDeliveryType(
                        arguments = args,
                        recipient = actionPreviewUTMRepository.utmData.value.orEmpty(),
                        togglesRepository = togglesRepository,
                        readyType = addressesService.currentDeliveryType(),
                        fallbackDeliveryType = DeliveryType.pickup
                    )

                    // The callback builds delivery data from the values captured above. Its store
                    // is null when no alias was passed or the lookup failed.
                    emit(
                        ActionPreviewEffect.BottomSheet.Choose.Store(
                            notChangeEffect = { isQualified ->
                                ActionPreviewEffect.SetDeliveryData(
                                    storeId = storeId,
                                    deliveryType = deliveryType,
                                    store = passedStore?.toDomain(),
                                )
                            },
                            cancelNavigationEffect = ActionPreviewEffect.RefreshPagesTypesInfo,
                            marketType = MarketType.getType(marketType),
                            storeAliasId = storeAlias,
                        )
                    )
                }
            }
}
