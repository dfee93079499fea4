package com.torletor.platform.receivemethod.editaddress

enum class EditAddressDisplayMode {
    EDIT,
    CLARIFY,
}
