package com.lansatec.clubs.zooallcoupons

interface ZooAllCouponsComponent {
    /**
     * Passed as componentFactory to the view model factory along with the screen arguments.
     */
    interface Factory {
        fun create(args: ZooAllCouponsArguments): ZooAllCouponsComponent
    }
}
