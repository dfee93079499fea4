/*
 * Defines fallback support data: a default two-method list and a partition that uses it
 * everywhere.
 */
@file:JvmName("SupportMethodKt")

package com.torletor.platform.entity.support

val listMethodsDefault = listOf(
    SupportMethod.TELEGRAM,
    SupportMethod.HELPDESK
)

/**
 * All six sections point to the same list instance.
 */
val defaultPartition =
    Partition(
        profile = listMethodsDefault,
        startPage = listMethodsDefault,
        order = listMethodsDefault,
        orderRate = listMethodsDefault,
        auth = listMethodsDefault,
        faq = listMethodsDefault
    )
