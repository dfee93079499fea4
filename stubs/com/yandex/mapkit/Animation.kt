// Stand-in for Yandex MapKit, which no registry serves: how a camera move is animated.
package com.yandex.mapkit

class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH }
}
