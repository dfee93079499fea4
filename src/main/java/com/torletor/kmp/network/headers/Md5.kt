package com.torletor.kmp.network.headers

import kotlin.math.abs
import kotlin.math.sin

internal object Md5 {
    val K: IntArray = IntArray(64) { i -> (abs(sin((i + 1).toDouble())) * 4294967296.0).toLong().toInt() }

    val SHIFTS: IntArray = IntArray(64) { i ->
        when (i / 16) {
            0 -> intArrayOf(7, 12, 17, 22)
            1 -> intArrayOf(5, 9, 14, 20)
            2 -> intArrayOf(4, 11, 16, 23)
            else -> intArrayOf(6, 10, 15, 21)
        }[i % 4]
    }
}
