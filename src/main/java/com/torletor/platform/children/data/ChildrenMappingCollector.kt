/*
 * Maps each list emitted by the platform children flow into KMP children and forwards it
 * downstream, one emission for each upstream list.
 */
package com.torletor.platform.children.data

import com.torletor.kmp.children.data.Child
import com.torletor.platform.children.mapper.toKmp
import kotlinx.coroutines.flow.FlowCollector
import com.torletor.platform.entity.children.Child as PlatformChild

internal class ChildrenMappingCollector(
    private val downstream: FlowCollector<List<Child>>
) : FlowCollector<List<PlatformChild>> {
    override suspend fun emit(value: List<PlatformChild>) {
        // Dates of birth leave as ISO text from LocalDate.toString, such as "2020-05-01", and null
        // stays null.
        downstream.emit(
            value.map { child ->
                Child(
                    id = child.id,
                    name = child.name,
                    gender = child.gender.toKmp(),
                    dateOfBirth = child.dateOfBirth?.toString()
                )
            }
        )
    }
}
