package com.torletor.platform.receivemethod.map.delegates

import com.yandex.mapkit.map.CameraPosition
import kotlin.math.abs

/**
 * Tolerance in degrees; 0.000001 degree of latitude is about 0.11 m.
 */
private const val SAME_POSITION_DELTA = 0.000001

//Прямоугольник, ограничивающий Российскую Федерацию по долготе и широте
private const val RUSSIA_BOUNDING_LONGITUDE_Y1 = 75.0
private const val RUSSIA_BOUNDING_LONGITUDE_Y2 = 120.5
private const val RUSSIA_BOUNDING_LATITUDE_X1 = 34.2
private const val RUSSIA_BOUNDING_LATITUDE_X2 = -2.0

/**
 * Targets match when both coordinates differ by less than the tolerance, but zoom must be exactly
 * equal.
 */
internal fun CameraPosition.samePosition(thatMapPosition: CameraPosition) =
    abs(target.latitude - thatMapPosition.target.latitude) < SAME_POSITION_DELTA &&
            abs(target.longitude - thatMapPosition.target.longitude) < SAME_POSITION_DELTA &&
            this.zoom == thatMapPosition.zoom
