// Stand-in for Yandex MapKit, which no registry serves: a view that holds the map, its camera and objects; nothing is drawn.
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow

class MapView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val map: Map = Map()

    val mapWindow: MapWindow = MapWindow()

    fun onStart() {
    }

    fun onStop() {
    }
}
