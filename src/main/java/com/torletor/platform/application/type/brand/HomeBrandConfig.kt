/*
 * Maps each application type, by its enum ordinal, to a fixed set of home-screen flags held in
 * HomeBrandConfig. resolveHomeBrandConfig builds a new config on every call from a when over
 * ordinals 0 to 7. The config class folds two constant flags into its hash and string form, while
 * the generated equals, copy and componentN functions see only the five constructor properties.
 */
package com.torletor.platform.application.type.brand

import com.torletor.platform.application.type.ApplicationType

data class HomeBrandConfig(
    val supportsMainProfileOnboarding: Boolean,
    val useAlternateDiscountIcons: Boolean,
    val showDeliveryMissionsTabs: Boolean,
    val alwaysSelectFirstDeliveryTab: Boolean,
    val isTwoTabsForMission: Boolean
) {
    // The fixed flags requireStoriesExperiment (false) and supportsPickupFunctional (true)
    // take part in the hash and the string form.
    override fun hashCode(): Int {
        // The fold uses multiplier 31 in declaration order. Boolean.hashCode gives 1231 for true
        // and 1237 for false, so a false first flag starts the result at 1237.
        var result = supportsMainProfileOnboarding.hashCode()
        result = result * 31 + useAlternateDiscountIcons.hashCode()
        result = result * 31 + showDeliveryMissionsTabs.hashCode()
        result = result * 31 + alwaysSelectFirstDeliveryTab.hashCode()
        // The constant slots always add 1237 and then 1231, so they shift every hash the same way
        // and never tell two configs apart. Removing or moving them changes every hash value.
        result = result * 31 + false.hashCode()
        result = result * 31 + true.hashCode()
        result = result * 31 + isTwoTabsForMission.hashCode()
        return result
    }

    /**
     * The string lists the fields in the same order as the hash, with the two constants printed
     * between the fourth and fifth properties.
     */
    override fun toString(): String =
        "HomeBrandConfig(supportsMainProfileOnboarding=$supportsMainProfileOnboarding" +
            ", useAlternateDiscountIcons=$useAlternateDiscountIcons" +
            ", showDeliveryMissionsTabs=$showDeliveryMissionsTabs" +
            ", alwaysSelectFirstDeliveryTab=$alwaysSelectFirstDeliveryTab" +
            ", requireStoriesExperiment=false, supportsPickupFunctional=true" +
            ", isTwoTabsForMission=$isTwoTabsForMission)"
}

/**
 * The choice rests on the ordinal, so reordering or inserting ApplicationType constants moves
 * brands to other branches without any error.
 */
fun resolveHomeBrandConfig(type: ApplicationType): HomeBrandConfig {
    // Any ordinal other than 0 to 7 throws NoWhenBranchMatchedException. There is no default
    // config.
    return when (type.ordinal) {
        // Ordinals 0, 2 and 3, and also 1 below, get identical values: onboarding and delivery
        // mission tabs on, and every other flag off.
        0, 2, 3 -> HomeBrandConfig(
            supportsMainProfileOnboarding = true,
            useAlternateDiscountIcons = false,
            showDeliveryMissionsTabs = true,
            alwaysSelectFirstDeliveryTab = false,
            isTwoTabsForMission = false
        )

        1 -> HomeBrandConfig(
            supportsMainProfileOnboarding = true,
            useAlternateDiscountIcons = false,
            showDeliveryMissionsTabs = true,
            alwaysSelectFirstDeliveryTab = false,
            isTwoTabsForMission = false
        )

        // Ordinal 5 is the only branch with all five flags false.
        5 -> HomeBrandConfig(
            supportsMainProfileOnboarding = false,
            useAlternateDiscountIcons = false,
            showDeliveryMissionsTabs = false,
            alwaysSelectFirstDeliveryTab = false,
            isTwoTabsForMission = false
        )

        // Ordinals 4 and 6 share values: alternate discount icons and first-delivery-tab selection
        // on, and onboarding and mission tabs off.
        4 -> HomeBrandConfig(
            supportsMainProfileOnboarding = false,
            useAlternateDiscountIcons = true,
            showDeliveryMissionsTabs = false,
            alwaysSelectFirstDeliveryTab = true,
            isTwoTabsForMission = false
        )

        6 -> HomeBrandConfig(
            supportsMainProfileOnboarding = false,
            useAlternateDiscountIcons = true,
            showDeliveryMissionsTabs = false,
            alwaysSelectFirstDeliveryTab = true,
            isTwoTabsForMission = false
        )

        // Only ordinal 7 sets isTwoTabsForMission. It enables every flag except onboarding.
        7 -> HomeBrandConfig(
            supportsMainProfileOnboarding = false,
            useAlternateDiscountIcons = true,
            showDeliveryMissionsTabs = true,
            alwaysSelectFirstDeliveryTab = true,
            isTwoTabsForMission = true
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
