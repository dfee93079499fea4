/*
 * Wraps a layout coordinates listener in a class, passing each coordinates value unchanged to the
 * supplied function.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.ui.layout.LayoutCoordinates

class PersonalPromoCoordinatesCallback(
    private val onCoordinates: (LayoutCoordinates) -> Unit
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        onCoordinates(coordinates)
    }
}
