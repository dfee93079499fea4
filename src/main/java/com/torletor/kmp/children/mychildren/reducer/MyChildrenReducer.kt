/*
 * Reduces each screen effect and the current state to a new state without side effects. A children
 * update finds the children aged 14 or over and moves them to the end of the list. Delete effects
 * set or clear the id of the child being deleted.
 */
package com.torletor.kmp.children.mychildren.reducer

import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import com.torletor.kmp.children.mychildren.mvi.MyChildrenState
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlin.time.Clock

val MyChildrenReducer: (MyChildrenEffect, MyChildrenState) -> MyChildrenState = { effect, state ->
    when (effect) {
        is MyChildrenEffect.Update.ChildrenData -> {
            val children = effect.children
            // Today's date is read from the system clock in the device time zone, so the same
            // input can give different ids on different days.
            val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
            // Children born before this date are 14 or older.
            val cutoff = today.minus(DatePeriod(years = 14)).plus(DatePeriod(days = 1))
            val over14Ids =
                children.filter { child ->
                    val birthDateStr = child.dateOfBirth ?: return@filter false
                    val birthDate =
                        birthDateStr.substringBefore('T').let { datePart ->
                            try {
                                LocalDate.parse(datePart)
                            } catch (_: IllegalArgumentException) {
                                null
                            }
                        }
                    birthDate != null && birthDate < cutoff
                }.map { it.id }.toSet()
            val sortedChildren =
                children.sortedBy { child -> child.id in over14Ids }
            state.copy(children = sortedChildren, over14YearsOldIds = over14Ids)
        }
        is MyChildrenEffect.DeleteChild.Start -> state.copy(deletingChildId = effect.childId)
        MyChildrenEffect.DeleteChild.Success -> state.copy(deletingChildId = null)
        is MyChildrenEffect.DeleteChild.Error -> state.copy(deletingChildId = null, error = effect.error)
        is MyChildrenEffect.Navigation -> state
        is MyChildrenEffect.Analytics -> state
    }
}
