/*
 * Component contract through which RateAppFragment looks up the factory it hands to
 * RateAppViewModelFactory.
 */
package com.torletor.platform.rate.app

import com.lansatec.feature.api.Component
import com.torletor.platform.rate.app.rateappbottomsheet.RateAppBottomSheetComponent

interface RateAppApi : Component {
    val appRateComponentFactory: RateAppBottomSheetComponent.Factory
}
