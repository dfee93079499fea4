/*
 * Drives the courier time-tracking effects for one order, whose id comes from the arguments. Each
 * successful order load emits a Reset carrying the cached banner-shown flag. For a delivering
 * order already inside its delivery window, it then requests staff info, and for non-taxi couriers
 * in the window's late phase, the order delivery ETA. Helper extensions emit StaffInfo and Eta
 * effects straight into the load stream's collector. A second stream stores banner-shown events in
 * the cache, and both streams are merged into the returned effects.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CourierEtaBannerShownCache
import com.torletor.platform.cart.CourierTimeTrackRepository
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.logic.CourierTimeTrackLogic
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

internal class CourierTimeTrackMiddleware(
    private val arguments: OrderStatusArguments,
    private val courierTimeTrackRepository: CourierTimeTrackRepository,
    private val courierEtaBannerShownCache: CourierEtaBannerShownCache,
    private val logger: LentaLogger
) : Middleware<OrderStatusEffect, OrderStatusState> {

    override fun invoke(
        inStream: Flow<OrderStatusEffect>,
        outStream: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {

        // transformLatest cancels an unfinished staff-info or ETA request when a newer
        // LoadOrder.Success arrives, so only the latest order's results are emitted.
        val orderStatusFlow = inStream
            .filterIsInstance<OrderStatusEffect.LoadOrder.Success>()
            .transformLatest { loadOrderSuccess ->
                emitAll(
                    flow {
                        val isBannerAlreadyShown = courierEtaBannerShownCache.isAlreadyShown(arguments.orderId)
                        // Reset is emitted before any fetch, so consumers see it ahead of every
                        // StaffInfo or Eta effect for this load.
                        emit(OrderStatusEffect.CourierTimeTrack.Reset(isEtaBannerAlreadyShown = isBannerAlreadyShown))
                        fetchCourierTimeTrackIfNeeded(order = loadOrderSuccess.order)
                    }
                )
            }

        // Each MarkBannerShown is stored in the cache, so the next Reset reports the banner as
        // already shown. The typed emptyFlatMap lets this stream merge as OrderStatusEffect.
        val markAsShownFlow = inStream
            .filterIsInstance<OrderStatusEffect.CourierTimeTrack.MarkBannerShown>()
            .onEach { courierEtaBannerShownCache.markAsShown(arguments.orderId) }
            .emptyFlatMap<OrderStatusEffect.CourierTimeTrack.MarkBannerShown, OrderStatusEffect>()

        return merge(orderStatusFlow, markAsShownFlow)
    }

    private suspend fun FlowCollector<OrderStatusEffect>.fetchCourierTimeTrackIfNeeded(order: Order) {
        // A null state, a non-DELIVERING order or a missing window bound ends the fetch with only
        // the Reset emitted.
        if (order.state?.code != OrderStateCode.DELIVERING) return
        val timeFrom = order.deliveryTimeFrom ?: return
        val timeTo = order.deliveryTimeTo ?: return
        val now = System.currentTimeMillis()
        // The late phase starts 10 minutes before the end of the delivery window
        val deliveryWindowPhase = when {
            now <= timeFrom.time -> CourierTimeTrackLogic.DeliveryWindowPhase.BEFORE_DELIVERY_WINDOW
            now <= timeTo.time - 600_000L -> CourierTimeTrackLogic.DeliveryWindowPhase.EARLY_DELIVERY_WINDOW
            else -> CourierTimeTrackLogic.DeliveryWindowPhase.LATE_DELIVERY_WINDOW
        }
        if (deliveryWindowPhase == CourierTimeTrackLogic.DeliveryWindowPhase.BEFORE_DELIVERY_WINDOW) return

        val orderId = arguments.orderId
        val isTaxiCourier = fetchStaffInfo(orderId)
        // A failed request returns null and a taxi courier returns true; either stops here after
        // its StaffInfo effect was already emitted.
        if (isTaxiCourier == null || isTaxiCourier) return

        // The clock is read again because the staff request takes time and can move an EARLY phase
        // into the late one. Started at 11:49:50 and answered at 11:50:05, the ETA is fetched;
        // answered at 11:49:59, it is not.
        val currentTimeAfterStaffInfoUpdate = System.currentTimeMillis()
        if (currentTimeAfterStaffInfoUpdate > timeFrom.time && currentTimeAfterStaffInfoUpdate > timeTo.time - 600_000L) {
            fetchOrderDelivery(orderId)
        }
    }

    private suspend fun FlowCollector<OrderStatusEffect>.fetchOrderDelivery(orderId: String) {
        // Each result becomes exactly one Eta effect, and errors are logged for team CL before
        // Eta.Error is emitted.
        when (val orderDeliveryResult = courierTimeTrackRepository.getOrderDelivery(orderId)) {
            is NetworkResult.Success -> {
                emit(OrderStatusEffect.CourierTimeTrack.Eta.Success(eta = orderDeliveryResult.data))
            }
            is NetworkResult.Error -> {
                logger.logError(responseError = orderDeliveryResult.error, owningTeam = ErrorOwningTeam.CL)
                emit(OrderStatusEffect.CourierTimeTrack.Eta.Error)
            }
        }
    }

    private suspend fun FlowCollector<OrderStatusEffect>.fetchStaffInfo(orderId: String): Boolean? {
        // Emits a StaffInfo effect in both branches and returns the taxi flag, or null on error,
        // so the caller can decide whether to fetch the ETA.
        return when (val orderStaffInfoResponse = courierTimeTrackRepository.getOrderStaffInfo(orderId)) {
            is NetworkResult.Success -> {
                val isTaxiCourier = orderStaffInfoResponse.data.isTaxiCourier
                emit(OrderStatusEffect.CourierTimeTrack.StaffInfo.Success(isTaxiCourier = isTaxiCourier))
                isTaxiCourier
            }
            is NetworkResult.Error -> {
                logger.logError(responseError = orderStaffInfoResponse.error, owningTeam = ErrorOwningTeam.CL)
                emit(OrderStatusEffect.CourierTimeTrack.StaffInfo.Error)
                null
            }
        }
    }
}
