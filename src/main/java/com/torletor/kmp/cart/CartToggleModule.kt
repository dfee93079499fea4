/*
 * Registers the cart feature's flags with the shared toggle system by exposing them as one list.
 */
package com.torletor.kmp.cart

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

/** Реестр флагов фичи корзины. */
object CartToggleModule : SharedFeatureModule {
    /**
     * Holds each of the ten CartToggles entries once; a flag added to CartToggles but not listed
     * here stays out of this registry.
     */
    override val toggles: List<ToggleDefinition<*>> =
        listOf(
            CartToggles.showQrCnc,
            CartToggles.firstFreeDeliveryOrders,
            CartToggles.withoutADoorbell,
            CartToggles.leaveOrderAtDoor,
            CartToggles.leaveOrderAtDoorNew,
            CartToggles.canAcceptEarly,
            CartToggles.cheapNoIntervals,
            CartToggles.twoIntervals,
            CartToggles.fromStoreMyself,
            CartToggles.autoDetectionStoreForNewUser,
        )
}
