package com.lansatec.cardnumberone.stamps.allgoods.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Implemented by StampsAllGoodsModel; the screen reads state and sends effects through it.
 */
internal interface StampsAllGoodsInteractor :
    Model<StampsAllGoodsState, StampsAllGoodsEffect>
