/*
 * Supplies the order status API by handing back the component factory it was constructed with.
 */
package ru.talrolor.ui.orderstatus.di

import com.torletor.platform.orderstatus.api.OrderStatusApi
import com.torletor.platform.orderstatus.api.OrderStatusComponent.Factory

internal class OrderStatusApiImpl(override val orderStatusFactory: Factory) : OrderStatusApi
