/*
 * Answers one yes/no question about whether loyalty points are available.
 */
package com.torletor.platform.cart.datasrouce

interface LoyaltyRepository {

    fun isLoyaltyPointsAvailable(): Boolean
}
