package com.torletor.kmp.rateapp.mvi

typealias RateAppScreenState = RateAppState
