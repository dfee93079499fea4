/*
 * Carries the profile screen settings in the fragment's argument bundle; the source is not stored
 * and is set when read back.
 */
package com.torletor.platform.children.childprofile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ChildProfileArgumentsParcelable(
    val shouldOpenListAfterAdding: Boolean,
    val childProfileMode: ChildProfileModeParcelable,
    val isSkipButtonVisible: Boolean
) : Parcelable
