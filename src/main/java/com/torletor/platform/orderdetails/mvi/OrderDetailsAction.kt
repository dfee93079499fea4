package com.torletor.platform.orderdetails.mvi

typealias OrderDetailsAction = OrderDetailsEffect
