/*
 * Exposes a resolver as a static Java field; it ignores its first argument and returns the second
 * unchanged.
 */
@file:JvmName("RetrofitFactoryModuleKt")

package com.torletor.platform.netclient.di

import com.torletor.platform.netclient.ExperimentsHeaderResolver

@JvmField
val IDENTITY_EXPERIMENTS_HEADER_RESOLVER = ExperimentsHeaderResolver { _, value -> value }
