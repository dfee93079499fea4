// Stand-in for Yandex MapKit, which no registry serves: a found object: its geometry and typed metadata.
package com.yandex.mapkit

import com.yandex.mapkit.geometry.Geometry

class GeoObject(
    val geometry: List<Geometry>,
    val metadataContainer: TypeDictionary
)

class GeoObjectCollection(val children: List<Item>) {
    class Item(val obj: GeoObject?)
}

class TypeDictionary(private val items: List<Any>) {
    fun <T> getItem(type: Class<T>): T? = items.firstOrNull { type.isInstance(it) }?.let(type::cast)
}
