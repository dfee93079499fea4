package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Course - стоимость штампа
 * */
@Serializable
data class StampsCourse(
    val hypermarket: Int,
    val supermarket: Int,
    val allMarket: Int
)
