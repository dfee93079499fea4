// Stand-in for Yandex MapKit, which no registry serves: geographic points, boxes and shapes.
package com.yandex.mapkit.geometry

data class Point(val latitude: Double = 0.0, val longitude: Double = 0.0)

data class BoundingBox(val southWest: Point, val northEast: Point)

class LinearRing(val points: List<Point>)

class Polygon(val outerRing: LinearRing, val innerRings: List<LinearRing>)

class Geometry private constructor(val point: Point?, val boundingBox: BoundingBox?) {
    companion object {
        fun fromPoint(point: Point): Geometry = Geometry(point, null)

        fun fromBoundingBox(boundingBox: BoundingBox): Geometry = Geometry(null, boundingBox)
    }
}

object BoundingBoxHelper {
    fun getBounds(point: Point): BoundingBox = BoundingBox(point, point)

    fun getBounds(first: BoundingBox, second: BoundingBox): BoundingBox = BoundingBox(
        Point(
            minOf(first.southWest.latitude, second.southWest.latitude),
            minOf(first.southWest.longitude, second.southWest.longitude)
        ),
        Point(
            maxOf(first.northEast.latitude, second.northEast.latitude),
            maxOf(first.northEast.longitude, second.northEast.longitude)
        )
    )
}
