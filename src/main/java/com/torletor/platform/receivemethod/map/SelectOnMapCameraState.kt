/*
 * Map camera state: either IDLE or MOVING, with no other values.
 */
package com.torletor.platform.receivemethod.map

enum class SelectOnMapCameraState {
    IDLE,
    MOVING
}
