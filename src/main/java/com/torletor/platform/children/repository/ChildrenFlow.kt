/*
 * Adapts the DAO's flow of stored rows into a cold flow of Child lists. Each collection subscribes
 * to source afresh and passes every emission through a new ChildrenFlowCollector.
 */
package com.torletor.platform.children.repository

import com.lansatec.database.entity.children.SavedChildModel
import com.torletor.platform.entity.children.Child
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildrenFlow(private val source: Flow<List<SavedChildModel>>) : Flow<List<Child>> {

    override suspend fun collect(collector: FlowCollector<List<Child>>) {
        source.collect(ChildrenFlowCollector(downstream = collector))
    }
}
