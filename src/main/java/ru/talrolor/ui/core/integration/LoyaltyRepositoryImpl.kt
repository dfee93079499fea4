package ru.talrolor.ui.core.integration

import com.torletor.platform.cart.datasrouce.LoyaltyRepository

/**
 * Adds no members, so LoyaltyRepository must have no abstract ones.
 */
internal class LoyaltyRepositoryImpl : LoyaltyRepository {

}
