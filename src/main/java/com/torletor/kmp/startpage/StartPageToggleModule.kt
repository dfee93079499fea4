/*
 * Groups the start page toggle definitions into one SharedFeatureModule and exposes them through
 * its toggles list. The list is typed with a star projection because the entries decode to
 * different types, such as Boolean flags, configuration objects and a visibility enum.
 */
package com.torletor.kmp.startpage

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

/** Фича-модуль блока «Разводящая». */
object StartPageToggleModule : SharedFeatureModule {

    /**
     * This list holds all fifteen definitions declared in StartPageToggles. A toggle added there
     * is not part of this module until it is also listed here.
     */
    override val toggles: List<ToggleDefinition<*>> = listOf(
        StartPageToggles.nearestHubsNewLogic,
        StartPageToggles.gameButton,
        StartPageToggles.redesignMissions,
        StartPageToggles.antaresMissions,
        StartPageToggles.coloredPickup,
        StartPageToggles.pickupDiscount,
        StartPageToggles.pickupDiscountEnabled,
        StartPageToggles.freeDelivery,
        StartPageToggles.homepageMode,
        StartPageToggles.directoryMode,
        StartPageToggles.pickupButtonLogic,
        StartPageToggles.catalogSheetV1,
        StartPageToggles.catalogSheetV2,
        StartPageToggles.navigationVisibility,
        StartPageToggles.darkStores,
    )
}
