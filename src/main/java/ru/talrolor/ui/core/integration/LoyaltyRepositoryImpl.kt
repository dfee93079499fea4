/*
 * Reports loyalty points as available every time, without any lookup.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.cart.datasrouce.LoyaltyRepository

internal class LoyaltyRepositoryImpl : LoyaltyRepository {

    override fun isLoyaltyPointsAvailable(): Boolean = true
}
