/*
 * Immutable UI state for the start-rate screen. Its defaults describe an empty screen that is
 * shown before real state is mapped in.
 */
package com.torletor.platform.rate.startrateorder.viewstate

import com.torletor.platform.rate.api.data.entity.LocationFormat
import com.torletor.uikit.components.RatingStars
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The default rating shows five stars. An index of -1 means no star is selected, and animation is
 * off for each of the five.
 */
data class StartRateOrderViewState(
    val ratingStarsData: RatingStars.RatingStarsData = RatingStars.RatingStarsData(
        ratingStarSize = 5,
        indexOfSelectedRating = -1,
        withAnimation = List(5) { false }
    ),
    val goodsPictures: ImmutableList<String> = persistentListOf(),
    val orderDescription: String = "",
    val title: String = "",
    val fullScreen: Boolean = false,
    val isOffline: Boolean = false,
    val isLocationFormatUi: Boolean = false,
    val locationFormat: LocationFormat? = null
)
