package com.torletor.platform.orderstatus.mvi

typealias OrderStatusAction = OrderStatusEffect
