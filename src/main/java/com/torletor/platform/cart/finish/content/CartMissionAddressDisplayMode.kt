package com.torletor.platform.cart.finish.content

internal enum class CartMissionAddressDisplayMode {
    WITH_LABEL,
    WITHOUT_LABEL,
    TRUNCATED_STREET
}
