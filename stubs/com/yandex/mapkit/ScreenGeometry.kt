// Stand-in for Yandex MapKit, which no registry serves: points and rectangles on the map view, in pixels.
package com.yandex.mapkit

data class ScreenPoint(val x: Float, val y: Float)

data class ScreenRect(val topLeft: ScreenPoint, val bottomRight: ScreenPoint)
