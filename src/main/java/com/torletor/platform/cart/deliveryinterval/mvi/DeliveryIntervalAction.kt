package com.torletor.platform.cart.deliveryinterval.mvi

typealias DeliveryIntervalAction = Any
