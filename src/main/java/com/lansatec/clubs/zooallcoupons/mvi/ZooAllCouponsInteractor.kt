/*
 * Joins this screen's state/effect Model contract with CoroutineScope, so owners can cancel it.
 */
package com.lansatec.clubs.zooallcoupons.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface ZooAllCouponsInteractor :
    Model<ZooAllCouponsState, ZooAllCouponsEffect>, CoroutineScope
