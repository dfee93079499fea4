/*
 * Declares the navigation operations that club screens ask of their Android host, from opening
 * club fragments and FAQ pages to deeplinks, the web browser, auth and back. It is an interface
 * with no state of its own, so each implementation decides how every move is carried out.
 */
package com.torletor.platform.clubs.api

import com.lansatec.clubs.ClubFaqType
import com.lansatec.clubs.appdiscovery.AppDiscoveryClubFragment
import com.lansatec.clubs.barclub.BarClubFragment
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsFragment
import com.lansatec.clubs.zooclub.ZooClubFragment
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace

interface ClubsAndroidNavigation {

    /**
     * Takes a ready fragment instance rather than an identifier; openBarClub, openZooClub and
     * openCouponsList below follow the same pattern.
     */
    fun openAppDiscoveryClub(fragment: AppDiscoveryClubFragment)
    fun navigateToPromotionList()
    fun navigateToPromotionDetails()
    /**
     * deeplink is the link to follow. pageVisitSource, marketingPlacement and widgetAnalyticsData carry analytics
     * context, and the widget data may be null.
     */
    fun navigateToDeeplink(
        deeplink: String,
        pageVisitSource: PageVisitSource?,
        marketingPlacement: MarketingInstrumentPlace?,
        widgetAnalyticsData: WidgetAnalyticsData?
    )
    /**
     * Unlike navigateToDeeplink, this takes only the URL and no analytics context.
     */
    fun navigateToWebBrowser(url: String)
    fun navigateToAuth()
    fun navigateToCompleteRegistration()
    fun navigateBack()
    /**
     * showActionBar and hideActionBar form a pair, so a screen that hides the bar is expected to
     * call showActionBar again.
     */
    fun showActionBar()
    fun hideActionBar()
    fun openFaq(faqType: ClubFaqType)
    fun openAdvertisingBottomSheet(advtText: String, advtReference: String)
    fun openAddPet()
    fun openBarClub(barClubFragment: BarClubFragment)
    fun openZooClub(zooClubFragment: ZooClubFragment)
    fun openCouponsList(zooAllCouponsFragment: ZooAllCouponsFragment)
}
