// Stand-in for Yandex MapKit, which no registry serves: the map engine, started and stopped with the screen.
package com.yandex.mapkit

class MapKit internal constructor() {
    fun onStart() {
    }

    fun onStop() {
    }
}
