/*
 * Parcelable copy of the screen's analytics source, used to pass it through a fragment Bundle.
 */
package com.lansatec.clubs.zooallcoupons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZooAllCouponsArgumentsParcelable(
    val source: ZooAllCouponsDataSourceAnalytics
) : Parcelable
