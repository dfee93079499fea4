/*
 * Support partitions for delivery, pickup and shop, each defaulting to defaultPartition.
 */
package com.torletor.platform.entity.support

data class SupportSettings(
    val delivery: Partition = defaultPartition,
    val pickup: Partition = defaultPartition,
    val shop: Partition = defaultPartition
)
