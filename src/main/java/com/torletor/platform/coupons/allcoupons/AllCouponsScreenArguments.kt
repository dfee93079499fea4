/*
 * Carries the screen's analytics source and optional preselected type. The empty constructor means
 * DEEPLINK with none.
 */
package com.torletor.platform.coupons.allcoupons

data class AllCouponsScreenArguments(
    val source: AllCouponsDataSourceAnalytics,
    val preselectedType: AllCouponsPreselectedType?
) {
    constructor() : this(AllCouponsDataSourceAnalytics.DEEPLINK, null)
}
