package com.torletor.platform.rate

import com.lansatec.feature.api.Component
import com.torletor.platform.rate.rateorder.RateOrderComponent
import com.torletor.platform.rate.startrateorder.StartRateOrderComponent
import com.torletor.platform.rate.successrateorder.SuccessRateOrderComponent
import com.torletor.platform.user.RateOrderBottomSheetVisibility

/**
 * Exposes the rate feature as a Component: factories for the start, rate-order and success
 * bottom-sheet components, plus the RateOrderBottomSheetVisibility instance those screens can
 * share.
 */
interface RateApi : Component {

    val startRateOrderComponentFactory: StartRateOrderComponent.Factory

    val rateOrderComponentFactory: RateOrderComponent.Factory

    val successRateOrderBottomSheetComponentFactory: SuccessRateOrderComponent.Factory

    val rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility
}
