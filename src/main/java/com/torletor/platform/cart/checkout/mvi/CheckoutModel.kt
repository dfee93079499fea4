/*
 * Sets up the checkout screen's MVI model. The constructor reads SBP banner availability and the
 * brand's cart config. It combines them with the passed delivery type and experiment flags into
 * one starting CheckoutState. It then hands that state, the processors and a new CheckoutReducer
 * to a Store. After that, effect calls go straight into the store and state is read through the
 * store's stateFlow, while the model's coroutine context comes from a ModelCoroutineScopeMain
 * built on the given dispatchers.
 */
package com.torletor.platform.cart.checkout.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.DeliveryTab
import com.torletor.platform.cart.checkout.mvi.reducer.CheckoutReducer
import com.torletor.platform.cart.common.mvi.state.PointsState
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.cart.datasrouce.SbpBannerRepository
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.platform.toggle.values.ExpCheckoutEmailCollect
import com.torletor.platform.view.state.LifecycleState

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each processor maps the effect and state streams to a further stream of effects, and the whole
 * set reaches the Store as given. Most other arguments only seed the initial state;
 * sideEffectsFlow is exposed exactly as passed in.
 */
@Suppress("LongParameterList")
internal class CheckoutModel(
    processors: Set<(Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    deliveryType: DeliveryType,
    isDeliveryEnabled: Boolean,
    brandConfigProvider: BrandConfigProvider,
    isAddressEditable: Boolean,
    sbpBannerRepository: SbpBannerRepository,
    isAfterAndroidExpEnabled: Boolean,
    noDoorBellType: ExpWithoutADoorbellType,
    isPromoExpEnabled: Boolean,
    isDeliveryAddressEnabled: Boolean,
    isPaymentExpEnabled: Boolean,
    isLeaveOrderAtDoorExpEnabled: Boolean,
    isLeaveOrderAtDoorInitiallySelected: Boolean,
    emailCollect: ExpCheckoutEmailCollect,
    override val sideEffectsFlow: MutableSharedFlow<CheckoutEffect.SideEffect>
) : CheckoutInteractor,
    CoroutineScope {
    /**
     * Declared above the init block so it is already set when init hands this model, whose
     * coroutineContext reads it, to the Store.
     */
    private val modelScope: ModelCoroutineScopeMain = ModelCoroutineScopeMain(dispatchers)
    private val store: Store<CheckoutEffect, CheckoutState>
    /**
     * Assigned in init only after the store exists, because it is the store's own flow.
     */
    override val stateFlow: StateFlow<CheckoutState>

    /**
     * Leave-order-at-door is offered only when both the experiment flag and brand support are
     * true; for example, flag on but a brand without the option gives false.
     */
    init {
        // Read once at construction and stored in PaymentState; nothing in this class reads it
        // again.
        val isSbpAvailable = sbpBannerRepository.isSbpBannerShow()
        val brandConfig = brandConfigProvider.cart()
        // With the settings step supported, checkout starts on SETTINGS; otherwise it starts on
        // ADDRESS_AND_TIME, which is the first entry getCheckoutSteps returns in each case.
        val selectedStep = if (brandConfig.supportsCheckoutSettingsStep) {
            CheckoutStep.SETTINGS
        } else {
            CheckoutStep.ADDRESS_AND_TIME
        }
        // Always a one-element set holding the same step chosen as selectedStep.
        val opensSteps = if (brandConfig.supportsCheckoutSettingsStep) {
            setOf(CheckoutStep.SETTINGS)
        } else {
            setOf(CheckoutStep.ADDRESS_AND_TIME)
        }
        // Arguments follow the CheckoutState constructor order: idle, nothing loaded yet, first step opened
        val initialState: CheckoutState = CheckoutState(
            null,
            null,
            true,
            CheckoutState.LoadingState.IDLE,
            null,
            null,
            CheckoutState.DeliveryAddressInputState("", null, null, null, "", false, false, false, false, false),
            CheckoutState.IntervalJumpedState(false, false, null, false, null, false, false),
            null,
            emptyList(),
            CheckoutState.DeliveryIntervalState(null, emptyList(), emptyList(), null, DeliveryTab.NEAREST, false),
            false,
            null,
            PaymentState(
                false, emptyList(), null, null, null,
                false, false, false, false, false,
                PaymentState.DialogState(false, PaymentState.DialogType.SBERBANK),
                false, false, false, false, false, false, false, false, false,
                emptyList(), isSbpAvailable, false, false, false,
                emptyMap()
            ),
            PromoState(PromoState.Expandable(false), null),
            PointsState(false, null, null, null, false, false, false, null, false),
            null,
            emptyList(),
            null,
            false,
            CheckoutState.BottomSheetDataState.IDENTIFICATION_TYPE,
            null,
            null,
            CheckoutState.CommentsState(false, CheckoutState.CommentsState.CommentTab.PICKER, "", "", "", "", 0),
            false,
            null,
            CheckoutDeliveryIntervalType.AUTO,
            LifecycleState.NOT_CREATED,
            false,
            CheckoutState.DialogState(),
            false,
            deliveryType,
            false,
            selectedStep,
            opensSteps,
            false,
            isDeliveryEnabled,
            brandConfig.supportsLoyaltyPoints,
            brandConfig.supportsCheckoutSettingsStep,
            isAddressEditable,
            isAfterAndroidExpEnabled,
            noDoorBellType,
            false,
            false,
            isPromoExpEnabled,
            false,
            CheckoutState.PickupMyselfState(false, false, false),
            isDeliveryAddressEnabled,
            isPaymentExpEnabled,
            false,
            CheckoutState.LeaveOrderAtDoorState(
                isLeaveOrderAtDoorExpEnabled && brandConfig.supportsLeaveOrderAtDoorOption,
                isLeaveOrderAtDoorInitiallySelected,
                false,
                false,
                LeaveOrderAtDoorDisabledReason.None
            ),
            CheckoutState.EmailReceiptState(emailCollect, null, false, null, false, false, false, "", false, false, false)
        )
        // The Store gets this model as its scope, plus the processors, initial state, an empty
        // list, the logger, a reducer created for this model alone, and the dispatchers.
        store = Store(
            this,
            StoreData(
                processors,
                initialState,
                emptyList(),
                logger,
                CheckoutReducer(),
                dispatchers
            )
        )
        stateFlow = store.stateFlow
    }

    /**
     * Forwards every effect to the store unchanged; processing and reduction happen there.
     */
    override fun effect(effect: CheckoutEffect) {
        store.effect(effect)
    }

    /**
     * Computed on each read from modelScope, so code launched on the model runs in modelScope's
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = modelScope.coroutineContext
}
