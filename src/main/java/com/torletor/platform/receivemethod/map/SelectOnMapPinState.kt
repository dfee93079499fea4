/*
 * Pin position with exactly two values, UP and DOWN.
 */
package com.torletor.platform.receivemethod.map

enum class SelectOnMapPinState {
    UP,
    DOWN
}
