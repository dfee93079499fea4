/*
 * Holds three integer counts: static block matches, parameter block matches and path length.
 */
package com.torletor.platform.netclient.interceptors.healtsmetrics

internal data class MatchScoreInfo(
    val staticBlocksMatches: Int,
    val paramBlockMatches: Int,
    val pathLength: Int,
)
