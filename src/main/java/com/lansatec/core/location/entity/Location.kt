package com.lansatec.core.location.entity

data class Location(
    val latitude: Double,
    val longitude: Double,
)
