/*
 * Holds the same membership flag, made Parcelable so it can be stored in a Bundle.
 */
package com.lansatec.clubs.appdiscovery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppDiscoveryClubArgumentsParcelable(val isMember: Boolean) : Parcelable
