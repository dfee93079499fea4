package com.torletor.kmp.brand.api.kmp

sealed interface BrandFeature {
    enum class Checkout : BrandFeature {
        LEAVE_AT_DOOR,
    }

    enum class Loyalty : BrandFeature {
        STAMPS,
        ORDER_DETAILS,
    }

    enum class ReceiveMethod : BrandFeature {
        PICKUP,
    }
}
