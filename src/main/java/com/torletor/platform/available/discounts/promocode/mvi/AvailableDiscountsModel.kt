/*
 * Wires the discounts screen into a Store. It builds the initial state from the screen arguments
 * and promo flags, then registers the effect handlers as middlewares and AvailableDiscountsReducer
 * as the reducer. Callers read stateFlow and push events through effect, which only forwards them
 * to the store.
 */
package com.torletor.platform.available.discounts.promocode.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * overrideData goes into newPromoNetwork unchanged and isNewPromoEnabled into expNewPromoNetwork;
 * isAuthorized starts false until an AuthStatusChanged effect is reduced.
 */
class AvailableDiscountsModel(
    effectHandlers: Set<(Flow<AvailableDiscountsEffect>, Flow<AvailableDiscountsState>) -> Flow<AvailableDiscountsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: AvailableDiscountsArguments,
    overridesDefault: List<NewPromoOverrideData>,
    overridesOnPromo: List<NewPromoOverrideData>,
    isNewPromoEnabled: Boolean,
    overrideData: NewPromoOverrideData?,
    useAlternative: Boolean
) : AvailableDiscountsInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * useAlternative both picks the override list and sets isShowNewOffer, so the two agree at
     * start: useAlternative = true gives overridesOnPromo with isShowNewOffer = true.
     * CheckPromocodeStatus is listed first among initialEffects, and once reduced it turns loading
     * on and the activate button off until PromocodeStatusFetched arrives.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = effectHandlers,
            initialState = AvailableDiscountsState(
                userOrderStatisticsData = arguments.userOrderStatisticsData,
                source = arguments.source,
                isActivatePromocodeLoading = false,
                isDiscountPromocodeApplied = false,
                newPromoOverrideData = if (useAlternative) overridesOnPromo else overridesDefault,
                expNewPromoNetwork = isNewPromoEnabled,
                newPromoNetwork = overrideData,
                isAuthorized = false,
                isShowNewOffer = useAlternative,
                isActivatePromoButton = true
            ),
            initialEffects = listOf(
                AvailableDiscountsEffect.CheckPromocodeStatus,
                AvailableDiscountsEffect.ObserveAuthStatus
            ),
            logger = logger,
            reducer = AvailableDiscountsReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow = store.stateFlow

    override fun effect(effect: AvailableDiscountsEffect) {
        store.effect(effect)
    }
}
