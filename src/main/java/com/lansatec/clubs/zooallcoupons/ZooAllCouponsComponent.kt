/*
 * Declares the factory that builds the all-coupons subcomponent from screen arguments. It returns
 * the concrete Dagger implementation type.
 */
package com.lansatec.clubs.zooallcoupons

import com.lansatec.clubs.di.`DaggerClubsComponent$ZooAllCouponsSubComponentImpl`

interface ZooAllCouponsComponent {
    interface Factory {
        fun create(args: ZooAllCouponsArguments): `DaggerClubsComponent$ZooAllCouponsSubComponentImpl`
    }
}
