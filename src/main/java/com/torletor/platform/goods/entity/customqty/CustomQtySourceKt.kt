@file:JvmName("CustomQtySourceKt")
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package com.torletor.platform.goods.entity.customqty

import com.chuckerteam.chucker.internal.data.repository.HttpTransactionDatabaseRepository

@JvmField
var transactionRepository: HttpTransactionDatabaseRepository? = null

/** Lowercased enum name used as the analytics value of the source. */
fun CustomQtySource.toAnalyticsName(): String = name.lowercase()
