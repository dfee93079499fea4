/*
 * Immutable pair of a device id and a bonus-balance endpoint flag.
 */
package com.torletor.kmp.profile.mydata.mvi

data class MyDataConfig(
    val deviceId: String,
    val usesBonusBalanceEndpoint: Boolean,
)
