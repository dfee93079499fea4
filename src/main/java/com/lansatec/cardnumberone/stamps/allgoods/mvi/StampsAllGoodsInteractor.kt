/*
 * Model over StampsAllGoodsState and StampsAllGoodsEffect that also acts as a coroutine scope.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface StampsAllGoodsInteractor :
    Model<StampsAllGoodsState, StampsAllGoodsEffect>, CoroutineScope
