/*
 * Holds two callbacks: one copies every entry of a prepared ordered map into an analytics map, and
 * the other keeps the latest layout coordinates in Compose state, where writing value lets readers
 * of that state see the change.
 */
package ru.talrolor.ui.catalog.integration

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.HashMap
import java.util.LinkedHashMap

internal class CatalogAnalyticsImplLambda15(private val map: LinkedHashMap<String, Any>) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        hashMap.putAll(map)
    }
}

// Stores the received layout coordinates in the given state.
internal class CatalogAnalyticsImplCoordinatesState(private val coordinates: MutableState<LayoutCoordinates?>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        coordinates.value = layoutCoordinates
    }
}
