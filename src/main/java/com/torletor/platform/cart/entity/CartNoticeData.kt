/*
 * Optional amounts attached to a cart notice; any of the three may be null.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class CartNoticeData(val minCost: BigDecimal?,
                          val necessary: BigDecimal?,
                          val foodboxMin: BigDecimal?)
