package com.torletor.platform.receivemethod.myadresses

enum class MyAddressesPreselectedTab {
    DELIVERY,
    PICKUP
}
