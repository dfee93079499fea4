/*
 * Builds a 32-character id from lower-case letters and digits.
 */
package com.torletor.kmp.network.headers

import kotlin.random.Random

fun requestId(random: Random): String =
    buildString(32) { repeat(32) { append("abcdefghijklmnopqrstuvwxyz0123456789".random(random)) } }
