package com.lansatec.clubs.zooclub.mvi

enum class LoadingType {
    INIT,
    FROM_ERROR,
    AFTER_AUTH,
    AFTER_AUTH_BY_FAVOURITE,
    AFTER_ADDING_PET,
    AFTER_JOINING,
    AFTER_LEAVING,
    AFTER_LOYALTY_REG,
    AFTER_DELIVERY_TYPE_CHANGED
}
