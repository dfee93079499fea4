/*
 * Exposes the feature's two subcomponent factories as a Component: one needs screen arguments and
 * one takes no input.
 */
package com.torletor.platform.availableDiscounts

import com.lansatec.feature.api.Component

interface AvailableDiscountsApi : Component {
    val availableDiscountsComponentFactory: AvailableDiscountsComponent.Factory
    val availableDiscountsInfoComponent: AvailableDiscountsInfoComponent.Factory
}
