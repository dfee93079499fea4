/*
 * Carries the analytics source of the all-coupons screen into its component factory.
 */
package com.lansatec.clubs.zooallcoupons

data class ZooAllCouponsArguments(val source: ZooAllCouponsDataSourceAnalytics)
