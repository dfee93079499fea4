/*
 * Declares the mapper class, which has no constructor parameters or members.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

class OrderStatusWidgetViewStateMapper
