package com.torletor.platform.toggle.values

enum class DeliveryPromocodeBdCouponType(val value: String) {
    DEFAULT("default"),
    TEST_1("test_1"),
    TEST_2("test_2"),
    TEST_3("test_3");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
