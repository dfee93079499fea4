/*
 * Converts each list of stored rows to Child entities and forwards it downstream, one emission for
 * each upstream emission in the same order.
 */
package com.torletor.platform.children.repository

import com.lansatec.database.entity.children.SavedChildModel
import com.torletor.platform.entity.children.Child
import com.torletor.platform.entity.children.Gender
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

internal class ChildrenFlowCollector(
    private val downstream: FlowCollector<List<Child>>
) : FlowCollector<List<SavedChildModel>> {

    override suspend fun emit(value: List<SavedChildModel>) {
        downstream.emit(
            value = value.map {
                // Epoch days go back to LocalDate, and null stays null. Gender matching is exact
                // and case-sensitive: only "male" and "female" map to a gender, and any other text
                // becomes NOT_SPECIFIED.
                Child(
                    id = it.id,
                    name = it.name,
                    dateOfBirth = it.dateOfBirth?.let(LocalDate::ofEpochDay),
                    gender = when (it.gender) {
                        "male" -> Gender.MALE
                        "female" -> Gender.FEMALE
                        else -> null
                    } ?: Gender.NOT_SPECIFIED
                )
            }
        )
    }
}
