/*
 * A Dagger component that exposes OrderHistoryApi and declares OrderHistoryDependencies as a
 * component dependency, so that interface's provision properties can be injected into its
 * bindings.
 */
package com.torletor.platform.orderhistory.di

import com.torletor.platform.orderhistory.api.OrderHistoryApi

import dagger.Component

@Component(dependencies = [OrderHistoryDependencies::class])
internal abstract class OrderHistoryDaggerComponent : OrderHistoryApi
