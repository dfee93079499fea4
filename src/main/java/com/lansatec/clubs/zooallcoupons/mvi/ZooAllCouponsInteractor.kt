package com.lansatec.clubs.zooallcoupons.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Exposes coupon state and takes effects. The owning ViewModel cancels it when cleared.
 */
interface ZooAllCouponsInteractor :
    Model<ZooAllCouponsState, ZooAllCouponsEffect>
