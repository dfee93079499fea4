package com.torletor.kmp.coupon.service

enum class BirthdayCouponExperiment {
    DEFAULT,
    TEST_1,
    TEST_2,
    TEST_3,
}
