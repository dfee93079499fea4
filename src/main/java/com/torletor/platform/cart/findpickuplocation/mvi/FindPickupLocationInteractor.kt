package com.torletor.platform.cart.findpickuplocation.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Screen-facing contract: exposes the state flow and accepts effects.
 */
internal interface FindPickupLocationInteractor : Model<FindPickupLocationState, FindPickupLocationEffect>
