/*
 * Holds two salts, one for each time source the token can use.
 */
package com.torletor.kmp.network.headers

class QratorSalts(
    val forServerTime: String,
    val forLocalTime: String,
)
