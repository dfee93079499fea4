// Stand-in for Yandex MapKit, which no registry serves: where the map logo sits.
package com.yandex.mapkit.logo

enum class HorizontalAlignment { LEFT }

enum class VerticalAlignment { BOTTOM }

class Alignment(val horizontalAlignment: HorizontalAlignment, val verticalAlignment: VerticalAlignment)

class Logo {
    var alignment: Alignment? = null
        private set

    fun setAlignment(alignment: Alignment) {
        this.alignment = alignment
    }
}
