/*
 * Exposes, as a Component, one factory for each club feature component (app discovery, zoo club,
 * zoo all coupons and bar club), so callers can build any of them from this single entry point.
 */
package com.lansatec.clubs

import com.lansatec.clubs.appdiscovery.AppDiscoveryClubComponent
import com.lansatec.clubs.barclub.BarClubComponent
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsComponent
import com.lansatec.clubs.zooclub.ZooClubComponent
import com.lansatec.feature.api.Component

interface ClubsApi : Component {
  val appDiscoveryComponentFactory: AppDiscoveryClubComponent.Factory
  val zooClubComponentFactory: ZooClubComponent.Factory
  val zooAllCouponsFactory: ZooAllCouponsComponent.Factory
  val barClubComponentFactory: BarClubComponent.Factory
}
