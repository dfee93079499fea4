package com.torletor.platform.receivemethod.myadresses

enum class MyAddressesPreselectedTab {
    ADDRESS,
    LENTA_STORE;

    companion object {
        val DELIVERY = ADDRESS
        val PICKUP = LENTA_STORE
    }
}
