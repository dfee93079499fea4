package com.torletor.platform.cart.webpayment.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Binds the generic Model contract to this screen's state and effect types.
 */
interface WebPaymentInteractor : Model<WebPaymentState, WebPaymentEffect>
