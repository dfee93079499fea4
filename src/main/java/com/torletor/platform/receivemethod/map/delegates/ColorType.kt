/*
 * Picks whether a zone's outline (stroke) or fill (area) colour and alpha are used.
 */
package com.torletor.platform.receivemethod.map.delegates

enum class ColorType {
    STROKE, AREA
}
