/*
 * Parcelable form of the screen arguments, stored in the fragment's bundle; the fragment rebuilds
 * a User from userParcelable field by field.
 */
package com.torletor.platform.profile.user_name.android

import android.os.Parcelable
import com.torletor.platform.profile.parcelable.UserParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserNameArgumentsParcelable(
    val appBarText: String?,
    val userParcelable: UserParcelable
) : Parcelable
