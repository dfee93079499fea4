package com.torletor.kmp.cart.common.payment.mvi

interface PaymentEngine
