package com.torletor.platform.coupons.fullscreencoupons.middleware

internal fun <T> T.exhaustive(): T = this
