package com.torletor.platform.coupons.transfer.inputcode.viewstate

enum class CodeAreaAppearance {
    LOADER,
    INPUT,
}
