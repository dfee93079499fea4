/*
 * Builds the edit-address checkout screen model. It turns the incoming arguments, brand
 * configuration and feature toggles into an initial state, then hands that state to a Store along
 * with the effect handlers as middlewares and a reducer. Callers read state through stateFlow and
 * push effects through effect, and both go straight to the Store. The model is itself the
 * coroutine scope the Store runs in, backed by a main-dispatcher scope built from appDispatchers.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.brand.api.kmp.BrandFeature
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.editaddresscheckout.mvi.reducer.EditAddressCheckoutReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.data.formattingCharsInput
import com.torletor.platform.useraddress.data.formattingDigitsInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Several options need both a per-order argument and brand support. A flag that is set only in the
 * arguments stays off for brands whose cart config lacks that option.
 */
internal class EditAddressCheckoutModel(
    effectHandlers: Set<(Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<EditAddressCheckoutEffect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: EditAddressCheckoutArguments,
    override val sideEffectsFlow: MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect>,
    addressTitle: String,
    type: DeliveryType,
    togglesRepository: TogglesRepository,
    brandConfigProvider: BrandConfigProvider,
    brand: Brand
) : EditAddressCheckoutInteractor,
    CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {

    /**
     * The Store gets this model as its scope, so its work is tied to the model's coroutine scope.
     * No initial effects are queued, so the first effect comes from a caller.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = effectHandlers,
            initialState = EditAddressCheckoutState(
                id = arguments.selectedAddress.id,
                orderId = arguments.orderId,
                addressState = arguments.getAddressFromArguments(),
                isSaving = false,
                lastRequestError = null,
                lastRequestBaseError = null,
                dontCallADoorbellNotEditableError = false,
                saveAddressFlowStatus = EditAddressCheckoutState.SaveAddressFlowStatus.NotStarted,
                paymentTypeId = null,
                isPickup = type.isPickup,
                canAcceptEarlyEnabled = arguments.canAcceptEarlyEnabled &&
                        brandConfigProvider.cart().supportsCanAcceptEarlyOption,
                source = when (arguments.source) {
                    // The enum source becomes a fixed lowercase tag. Because this when is an
                    // expression with no else branch, adding a new Source value will not compile
                    // until it gets a tag here.
                    EditAddressCheckoutArguments.Source.CART_FINISH -> "cart_finish"
                    EditAddressCheckoutArguments.Source.CHECKOUT -> "checkout"
                    EditAddressCheckoutArguments.Source.ORDER_HISTORY -> "order_history"
                    EditAddressCheckoutArguments.Source.ORDER_STATUS -> "order_status"
                    EditAddressCheckoutArguments.Source.ORDER_DETAILS -> "order_details"
                },
                // Shown only in the doorbell experiment groups A and B
                expWithoutADoorbell = brandConfigProvider.cart().supportsDontCallDoorOption &&
                        (togglesRepository.expWithoutADoorbell() == ExpWithoutADoorbellType.TEST_A ||
                                togglesRepository.expWithoutADoorbell() == ExpWithoutADoorbellType.TEST_B),
                withoutADoorbellEnabled = arguments.dontCallTheDoorEditable
                        && brandConfigProvider.cart().supportsDontCallDoorOption,
                withoutADoorbellChecked = arguments.dontCallTheDoor,
                initialWithoutADoorbellValue = arguments.dontCallTheDoor,
                leaveOrderAtDoorState = EditAddressCheckoutState.LeaveOrderAtDoorState(
                    featureEnabled = brand.isAvailable(BrandFeature.Checkout.LEAVE_AT_DOOR),
                    isFeatureNew = brandConfigProvider.cart().supportsLeaveOrderAtDoorOption && togglesRepository.expLeaveOrderAtDoorNew(),
                    isChecked = arguments.leaveOrderAtDoor,
                    initialValue = arguments.leaveOrderAtDoor,
                    disabledReason = arguments.leaveOrderAtDoorDisabledReason,
                    disabledError = false,
                ),
                leaveOrderAtDoorBottomSheetState = EditAddressCheckoutState.LeaveOrderAtDoorBottomSheetState(false),
            ),
            initialEffects = listOf(),
            logger = logger,
            reducer = EditAddressCheckoutReducer(),
            dispatchers = appDispatchers
        )
    )
    /**
     * Exposes the Store's flow directly, so observers see each state the Store publishes.
     */
    override val stateFlow: StateFlow<EditAddressCheckoutState> = store.stateFlow

    /**
     * Forwards every effect to the Store unchanged.
     */
    override fun effect(effect: EditAddressCheckoutEffect) {
        store.effect(effect)
    }

    /**
     * Null fields become empty strings before formatting. The flat value goes through
     * formattingCharsInput with 5, the intercom with 20, and the floor through
     * formattingDigitsInput. The comment is cut to its first 200 characters, so a 250-character
     * note starts as its first 200. The entrance is copied without formatting.
     */
    private fun EditAddressCheckoutArguments.getAddressFromArguments() =
        selectedAddress.let {
            EditAddressCheckoutState.AddressState(
                flatInput = formattingCharsInput(5, it.flatNumber ?: ""),
                flatError = false,
                entranceInput = it.entranceNumber ?: "",
                floorInput = formattingDigitsInput(it.flatFloor ?: ""),
                isPrivateHouse = it.isVacationHome,
                comment = (it.information ?: "").take(200),
                intercomInput = formattingCharsInput(20, it.intercom ?: ""),
            )
        }
}
