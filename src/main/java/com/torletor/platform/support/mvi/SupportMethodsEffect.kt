/*
 * Marks an effect with the support partition whose methods should be loaded.
 */
package com.torletor.platform.support.mvi

import com.torletor.platform.entity.support.PartitionType

interface SupportMethodsEffect {

    val type: PartitionType

}
