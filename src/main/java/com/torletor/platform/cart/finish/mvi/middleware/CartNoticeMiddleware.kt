/*
 * Turns each successful cart update from the repository into at most one snackbar effect. For each
 * update it reads the current screen state and picks a notice only while the lifecycle is resumed.
 * A leave-order-at-door notice comes first, unless the settings report that the disabled notice
 * was already shown. Otherwise it takes the first notice that passes the exclusion list.
 * Position-limit notices become error snackbars; every other chosen notice becomes an info
 * snackbar.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.isBasketExceptionPositionLimit
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isCartExceptionValidate
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.view.state.isResumed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * Implements the function type (effects, state) -> effects, so an instance can be called directly
 * as middleware.
 */
internal class CartNoticeMiddleware(
    private val repository: CartRepository,
    private val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    override fun invoke(actions: Flow<CartFinishEffect>, state: Flow<CartFinishState>): Flow<CartFinishEffect> {
        return repository.cartFlow()
            .filterIsInstance<GoodsOperationResult.Success>()
            .mapNotNull {
                // first() suspends until the state flow emits, then takes that single snapshot for
                // this cart emission.
                val actualState = state.first()
                val noticeToShow: CartNotice? = if (actualState.lifecycleState.isResumed) {
                    val notices = it.cart?.cartNotices?.cartNoticeList
                    // check if there cart leave order at the door exception
                    var noticeToShow = notices?.firstOrNull { notice ->
                        notice.isCartLeaveOrderAtDoorException()
                    }
                    // A found leave-at-door notice is dropped when the settings report the
                    // disabled notice as shown, so the fallback search below runs instead.
                    if (noticeToShow != null && leaveOrderAtDoorSettings.isDisabledNoticeShowed()) {
                        noticeToShow = null
                    }
                    // The fallback takes the first notice that passes every check; if all are
                    // excluded or the list is null, noticeToShow stays null and the update emits
                    // nothing.
                    if (noticeToShow == null) {
                        // don't interfere with Leave Order at the Door everywhere
                        noticeToShow = notices?.firstOrNull { notice ->
                            !notice.isCartExceptionCostStoremin() && //don't show costs
                                notice.exceptionClass != "cart_exception_validate_empty" && //don't show empty cart exceptions
                                !notice.isCartExceptionExcessWeight() && //don't interfere weight check
                                !notice.exceptionClass.contains("PickupOrderAdultPositionException") && //don't interfere adult position checks
                                !notice.isCartLeaveOrderAtDoorException() && //don't interfere with Leave Order at the Door using different overlay
                                !notice.isCartExceptionValidate() &&
                                notice.exceptionClass != "cart_exception_validate_sale_blocked"
                        }
                    }
                    noticeToShow
                } else {
                    // When not resumed, mapNotNull discards this cart update; it is not kept for
                    // later.
                    null
                }

                // Example: notices [cost-storemin, position-limit] with no leave-at-door notice
                // skip the first and pick the second, giving ErrorSnackBarShow with its
                // description.
                noticeToShow?.let { noticeToShow ->
                    if (noticeToShow.isBasketExceptionPositionLimit()) {
                        CartFinishEffect.ErrorSnackBarShow(noticeToShow.description)
                    } else {
                        CartFinishEffect.InfoSnackBarShow(noticeToShow.description)
                    }
                }
            }
    }
}
