/*
 * Builds the birthdate section of the child profile screen from the profile state, choosing its
 * shape by the mode in the screen arguments. Adding a child gives an editable picker state, and
 * editing gives read-only text. The birthdate is converted to a java.time date once and formatted
 * once, and both branches reuse that formatted string.
 */
package com.torletor.platform.children.childprofile.viewstate

import android.content.Context
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.childprofile.ChildProfileMode
import com.torletor.platform.children.mapper.toJavaLocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class BirthdateViewStateMapper(
    private val context: Context,
    private val arguments: ChildProfileArguments
) : (ChildProfileState) -> ChildProfileViewState.Birthdate {

    /**
     * The locale is captured when the mapper is built, so a later locale change is not seen by
     * this instance. In an English locale, 5 March 2020 formats as "05 March 2020".
     */
    private val birthdateFormat = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.getDefault())

    override fun invoke(state: ChildProfileState): ChildProfileViewState.Birthdate {
        val date = state.birthdate?.toJavaLocalDate()
        val formattedDate = date?.format(birthdateFormat)

        // In Edit mode a missing birthdate becomes empty text instead of null.
        return when (arguments.childProfileMode) {
            is ChildProfileMode.AddNew -> {
                // The "not specified" hint appears only while no date is chosen and is cleared
                // once one exists.
                val subtitle = if (state.birthdate == null) {
                    context.getString(com.icemobile.lenta.prod.R.string.children_not_specified_female)
                } else {
                    null
                }
                // Midnight of the chosen date read as UTC: 1 January 1970 gives 0, and 2 January
                // 1970 gives 86400000. It stays null when there is no birthdate.
                val selectionUtcMillis = date
                    ?.atStartOfDay()
                    ?.toInstant(ZoneOffset.UTC)
                    ?.toEpochMilli()

                ChildProfileViewState.Birthdate.WithPicker(
                    subtitle = subtitle,
                    selectedDate = formattedDate,
                    selectionUtcMillis = selectionUtcMillis
                )
            }

            is ChildProfileMode.Edit -> ChildProfileViewState.Birthdate.FixedText(
                formattedDate.orEmpty()
            )
        }
    }
}
