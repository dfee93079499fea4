/*
 * Holds an immutable snapshot of the cart's promo-code block: the typed and active code, loading
 * and error, the applied discount, cart codes and actions, bottom-sheet and clipboard text, and
 * display flags. The secondary constructor builds a blank starting state, leaving only expansion
 * and loading to the caller.
 */
package com.torletor.platform.cart.common.mvi.state

import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.entity.CartPromoCode
import com.torletor.platform.cart.entity.PromocodeAction
import java.math.BigDecimal

data class PromoState constructor(
    val isLoading: Boolean?,
    val isActivated: Boolean,
    val promocode: String?,
    val forcePromocodeChangeCounter: Int,
    val maxPromoCodeLength: Int,
    val promoError: CheckoutState.PromoError?,
    val activePromocode: String?,
    val cartPromocodeList: List<CartPromoCode>?,
    val promocodeActionList: List<PromocodeAction>?,
    val applyType: ApplyType,
    val isNeedToLogApply: Boolean,
    val discountValue: BigDecimal?,
    val promocodeBottomSheet: String?,
    val clipboardCachePromocode: String?,
    val preventClear: Boolean,
    val compositionExpandable: Expandable,
    val descriptionApplying: String?,
    val conditions: String?,
    val isShowTinyMorePromo: Boolean,
    val isShowMorePromo: Boolean,
    val promoStatusResult: String,
    val isVisible: Boolean = false
  ) {

  /**
   * Wraps the composition section's expanded flag, so the caller sets it when building the initial
   * state.
   */
  data class Expandable(
    val isExpanded: Boolean
  )

  /**
   * Starts with no code, no error and no lists, the code length capped at 200, and ApplyType.SELF.
   * The nullable argument is stored in isLoading, while the isNeedToLogApply field itself starts
   * false.
   */
  constructor(expandable: Expandable, isNeedToLogApply: Boolean?) : this(
    isLoading = isNeedToLogApply,
    isActivated = false,
    promocode = null,
    forcePromocodeChangeCounter = 0,
    maxPromoCodeLength = 200,
    activePromocode = null,
    promocodeActionList = null,
    cartPromocodeList = null,
    applyType = ApplyType.SELF,
    isNeedToLogApply = false,
    discountValue = null,
    promoError = null,
    promocodeBottomSheet = null,
    clipboardCachePromocode = null,
    preventClear = false,
    compositionExpandable = expandable,
    descriptionApplying = null,
    conditions = null,
    isShowTinyMorePromo = false,
    isShowMorePromo = false,
    promoStatusResult = ""
  )
}
