// Stand-in for Yandex MapKit, which no registry serves: the placemarks, polygons and collections the code puts on the map; clearing a collection invalidates what it held.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.runtime.image.ImageProvider

open class MapObject internal constructor() {
    var userData: Any? = null

    var isValid: Boolean = true
        internal set

    fun addTapListener(listener: MapObjectTapListener) {
    }

    internal open fun invalidate() {
        isValid = false
    }
}

fun interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}

class PlacemarkMapObject internal constructor(var geometry: Point) : MapObject() {
    var icon: ImageProvider? = null
        private set

    fun setIcon(image: ImageProvider) {
        icon = image
    }
}

class PolygonMapObject internal constructor(val geometry: Polygon) : MapObject() {
    var strokeWidth: Float = 0f
    var strokeColor: Int = 0
    var fillColor: Int = 0
}

open class MapObjectCollection internal constructor() : MapObject() {
    private val children = mutableListOf<MapObject>()

    val objects: List<MapObject>
        get() = children.toList()

    protected fun <T : MapObject> add(mapObject: T): T = mapObject.also { children.add(it) }

    fun addPlacemark(): PlacemarkMapObject = add(PlacemarkMapObject(Point()))

    fun addPolygon(polygon: Polygon): PolygonMapObject = add(PolygonMapObject(polygon))

    fun addClusterizedPlacemarkCollection(clusterListener: ClusterListener): ClusterizedPlacemarkCollection =
        add(ClusterizedPlacemarkCollection())

    fun remove(mapObject: MapObject) {
        if (children.remove(mapObject)) mapObject.invalidate()
    }

    fun clear() {
        children.forEach { it.invalidate() }
        children.clear()
    }

    override fun invalidate() {
        clear()
        super.invalidate()
    }
}

class RootMapObjectCollection internal constructor() : MapObjectCollection()

class ClusterizedPlacemarkCollection internal constructor() : MapObjectCollection() {
    fun addPlacemark(point: Point, image: ImageProvider): PlacemarkMapObject =
        add(PlacemarkMapObject(point)).apply { setIcon(image) }

    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
    }
}

class Cluster internal constructor(
    val appearance: PlacemarkMapObject,
    val placemarks: List<PlacemarkMapObject>
) {
    val size: Int
        get() = placemarks.size

    fun addClusterTapListener(listener: ClusterTapListener) {
    }
}

fun interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}

fun interface ClusterTapListener {
    fun onClusterTap(cluster: Cluster): Boolean
}
