/*
 * Supplies a Router and a FakeDoorRepository to whatever implements or consumes this component.
 */
package com.torletor.platform.goods.availability

import com.torletor.platform.goods.FakeDoorRepository
import com.torletor.platform.navigation.Router

interface GoodsAvailabilityOverlayComponent {

    val router: Router

    val fakeDoorRepository: FakeDoorRepository

}
