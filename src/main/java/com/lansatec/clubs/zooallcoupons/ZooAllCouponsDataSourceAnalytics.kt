package com.lansatec.clubs.zooallcoupons

enum class ZooAllCouponsDataSourceAnalytics {
    ZOO,
}
