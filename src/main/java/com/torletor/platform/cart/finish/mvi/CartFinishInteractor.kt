package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Binds the generic Model to this screen's state and effect types.
 */
interface CartFinishInteractor : Model<CartFinishState, CartFinishEffect>
