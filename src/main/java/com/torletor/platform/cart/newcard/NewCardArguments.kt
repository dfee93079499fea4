package com.torletor.platform.cart.newcard

class NewCardArguments {

    enum class NewCardFlow {
        DEFAULT,
        ADD_CARD,
        CHECKOUT,
        CHECKOUT_INTERVAL,
        NEW_PAYMENT_METHOD,
        PAY_WITH_BINDING,
        PAY_WITHOUT_BINDING,
        REPEAT_PAYMENT,
        LENTA_PAY_BIND,
        LENTA_PAY_CHECKOUT,
        LENTA_PAY_PAYMENT_METHODS,
        LENTA_PAY_PROFILE
    }
}
