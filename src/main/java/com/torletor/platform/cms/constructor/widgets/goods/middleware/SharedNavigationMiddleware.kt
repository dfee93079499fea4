/*
 * Turns shared navigation effects from goods widgets into router calls and emits no effects of its
 * own. invoke keeps only effects whose shared part is a SharedNavigation. For each one it waits
 * for a single value from stateFlow, then runs a flow that maps the effect's case to a navigation
 * command and passes it to the router. Because flatMapLatest is used at both levels, a newer
 * navigation effect cancels work still pending for an older one. Failures while navigating are
 * logged inside the inner flow and do not reach the effect stream.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Works for any goods widget type W. The effect and state types of the specific widget are passed
 * through untouched.
 */
class SharedNavigationMiddleware<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState>(
    private val router: Router,
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    private val logger: LentaLogger
) : GoodsSharedMiddleware<W, SpecificEffect, SpecificState> {

    override fun invoke(
        effectFlow: Flow<GoodsWidgetEffect<W, SpecificEffect>>,
        stateFlow: Flow<GoodsWidgetState<W, SpecificState>>
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>> {
        // The filter only lets navigation effects through, but the type is not narrowed for later
        // steps. The effect is therefore cast again inside the inner flow.
        return effectFlow
            .filter { (it.sharedEffectOrNull() as? GoodsSharedEffect.SharedNavigation) != null }
            .flatMapLatest { effect ->
                // Only the current state is needed; navigation itself emits nothing.
                stateFlow.take(1).flatMapLatest {
                    // The flow is typed as Unit and never emits. Its body runs purely for the
                    // router side effects when it is collected.
                    flow<Unit> {
                        try {
                            // Repeats the cast from the filter. If the cast gives null, the null
                            // branch does nothing.
                            when (val command = effect.sharedEffectOrNull() as? GoodsSharedEffect.SharedNavigation) {
                                is GoodsSharedEffect.SharedNavigation.OpenCustomQuantity -> {
                                    router.navigate(GoodsNavigationCommand.OpenCustomQuantity(command.params))
                                }
                                is GoodsSharedEffect.SharedNavigation.FakeDoorPressed -> {
                                    // The source is always PROMOACTION here, whatever the effect
                                    // carries.
                                    router.navigate(
                                        GoodsNavigationCommand.OpenFakeDoorOverlay(
                                            goodsId = command.goodsId,
                                            source = CustomQtySource.PROMOACTION
                                        )
                                    )
                                }
                                is GoodsSharedEffect.SharedNavigation.CustomQtyOnboardingShow -> {
                                    // The flag is checked and then set before navigating. A later
                                    // CustomQtyOnboardingShow navigates only if canShown() returns
                                    // true again.
                                    if (customQtyOnboardingRepository.canShown()) {
                                        customQtyOnboardingRepository.setCanShown()
                                        router.navigate(GoodsNavigationCommand.ShowCustomQtyOnboarding(command.param))
                                    }
                                }
                                is GoodsSharedEffect.SharedNavigation.OnlyPickupSheet -> {
                                    // The second argument is passed as null, and the stock value
                                    // goes last.
                                    router.navigate(
                                        GoodsNavigationCommand.OpenPickupOnly(
                                            command.goodsId,
                                            null,
                                            command.source,
                                            command.stock
                                        )
                                    )
                                }
                                is GoodsSharedEffect.SharedNavigation.OnlyDeliverySheet -> {
                                    // The argument order differs from OpenPickupOnly. Here source
                                    // and stock come second and third, and null is passed last.
                                    router.navigate(
                                        GoodsNavigationCommand.OpenDeliveryOnly(
                                            command.goodsId,
                                            command.source,
                                            command.stock,
                                            null
                                        )
                                    )
                                }
                                is GoodsSharedEffect.SharedNavigation.BlockingForSaleSheet -> {
                                    router.navigate(
                                        GoodsNavigationCommand.OpenBlockedForSale(
                                            categoryId = command.categoryId,
                                            goodsId = command.goodsId
                                        )
                                    )
                                }
                                is GoodsSharedEffect.SharedNavigation.AdultRequest -> {
                                    // Unlike the other cases, this uses a SharedOverlayCommand
                                    // rather than a GoodsNavigationCommand.
                                    router.navigate(SharedOverlayCommand.OpenAdult(command.operation))
                                }
                                null -> Unit
                            }
                        } catch (throwable: Throwable) {
                            // Catching here keeps a failed navigation from ending the inner flow
                            // with an error.
                            logger.logError(throwable)
                        }
                    }
                }
            }
            .emptyFlatMap()
    }
}
