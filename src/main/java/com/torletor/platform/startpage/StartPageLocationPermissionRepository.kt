/*
 * Reads and sets a flag that records whether location permission was requested.
 */
package com.torletor.platform.startpage

interface StartPageLocationPermissionRepository {

    fun isLocationPermissionRequested(): Boolean
    fun setLocationPermissionRequested()
}
