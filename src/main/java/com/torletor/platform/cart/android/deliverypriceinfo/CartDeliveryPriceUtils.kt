/*
 * Supports the delivery price info UI by picking the current or next price level from a list,
 * mapping price styles to theme colors, deciding whether the cart counts as empty, and reading
 * minimum-cost amounts from cart notices. The cost functions find a notice with
 * hasMinPriceException and fall back to the cart's minCartPrice or to zero.
 */
package com.torletor.platform.cart.android.deliverypriceinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.DeliveryPriceStyle
import com.torletor.platform.cart.entity.DeliveryPricesItem
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.uikit.LocalAppColors
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * This is the smallest difference that backendMinCartCostToAdd returns. Any amount below it yields
 * null.
 */
internal val MIN_VISIBLE_COST = BigDecimal("0.01")

/**
 * Reads LocalAppColors.current, so it must be called during composition. Styles with no branch get
 * mainPrimary.
 */
@Composable
fun DeliveryPriceStyle.toComposeColor(): Color {
    return when (this) {
        DeliveryPriceStyle.GREEN -> LocalAppColors.current.accentGreen
        DeliveryPriceStyle.ORANGE -> LocalAppColors.current.accentOrange
        DeliveryPriceStyle.GRAY -> LocalAppColors.current.textSecondary
        DeliveryPriceStyle.BLUE -> LocalAppColors.current.accentBlue
        else -> LocalAppColors.current.mainPrimary
    }
}

/**
 * An empty list gives null, and a list with no current item gives its first item.
 */
fun List<DeliveryPricesItem>.getCurrentOrFirst(): DeliveryPricesItem? {
    return firstOrNull { it.isCurrent } ?: firstOrNull()
}

/**
 * For example, [a, b(current), c] gives c. If c is current or nothing is current, the result is
 * null.
 */
fun List<DeliveryPricesItem>.getNextDeliveryPriceLevel(): DeliveryPricesItem? {
    val currentIndex = indexOfFirst { it.isCurrent }
    return if (currentIndex == -1 || currentIndex == lastIndex) {
        null
    } else {
        this[currentIndex + 1]
    }
}

fun List<DeliveryPricesItem>.hasCurrent(): Boolean {
    return any { it.isCurrent }
}

/**
 * compareTo ignores scale, so 0.00 counts as zero here, whereas equals would say it is not.
 */
fun DeliveryPricesItem.iZeroPrice(): Boolean {
    return deliveryPrice.compareTo(BigDecimal.ZERO) == 0
}

/**
 * Returns true when there is no cart, when there are no goods, or when every good is out of stock.
 */
fun isCartEmptyForDeliveryPriceUi(cartCache: CartCache): Boolean {
    return cartCache.getCart() == null || cartCache.getGoods().isNullOrEmpty()
        || cartCache.getGoods()?.all { isOutOfStock(it) } == true
}

fun minCartCost(cart: Cart): BigDecimal {
    return cart.cartNotices.cartNoticeList
        ?.firstOrNull(::hasMinPriceException)
        ?.data
        ?.minCost
        ?: cart.minCartPrice
}

fun notAllowedCostToAdd(cartNotices: CartNotices): BigDecimal {
    return cartNotices.cartNoticeList
        ?.firstOrNull(::hasMinPriceException)
        ?.data
        ?.necessary
        ?: BigDecimal.ZERO
}

/**
 * Returns null unless ordering is unavailable. It prefers the storemin notice and otherwise takes
 * any min-price notice. It returns that notice's necessary amount when it is at least
 * MIN_VISIBLE_COST, and otherwise computes the gap itself.
 */
fun backendMinCartCostToAdd(cart: Cart): BigDecimal? {
    val notices = cart.cartNotices
    if (!notices.isOrderingNotAvailable()) return null

    val list = notices.cartNoticeList.orEmpty()
    val noticeEntity = list
        .firstOrNull { it.isCartExceptionCostStoremin() }
        ?: list.firstOrNull(::hasMinPriceException)
        ?: return null

    val necessary = noticeEntity.data?.necessary
    if (necessary != null && necessary >= MIN_VISIBLE_COST) {
        return necessary
    }

    val min = noticeEntity.data?.minCost ?: cart.minCartPrice
    // For example, a minimum of 500 and a totalCost of 480.50 give 19.50. A totalCost of 500 or
    // more gives zero or less, and then null.
    val diff = min.subtract(cart.totalCost)

    return diff.takeIf { it >= MIN_VISIBLE_COST }
}

/**
 * CEILING rounds toward positive infinity, so 19.01 becomes 20, 19.00 stays 19, and -1.5 becomes
 * -1.
 */
fun BigDecimal.ceilToWholeRubles(): BigDecimal {
    return setScale(0, RoundingMode.CEILING)
}

/**
 * The first two classes must match exactly, while the pickup class matches anywhere inside
 * exceptionClass.
 */
fun hasMinPriceException(cartNotice: CartNotice): Boolean {
    val exceptionClass = cartNotice.exceptionClass

    return exceptionClass == "cart_exception_cost_storemin"
        || exceptionClass == "action_promocode_exception_MinCost"
        || exceptionClass.contains("CartPickupMinCostException")
}
