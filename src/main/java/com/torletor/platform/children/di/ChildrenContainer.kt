/*
 * Supplies the children feature API by passing ChildrenDependencies to the Dagger children
 * component factory inside a DoubleCheckContainer.
 */
package com.torletor.platform.children.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.children.ChildrenApi

object ChildrenContainer :
    DoubleCheckContainer<ChildrenApi, ChildrenDependencies>(
        { dependencies ->
            DaggerChildrenComponent
                .factory()
                .create(dependencies)
        }
    )
