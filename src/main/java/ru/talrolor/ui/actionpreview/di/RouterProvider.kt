/*
 * Function type that yields a Router each time it is invoked.
 */
package ru.talrolor.ui.actionpreview.di

import com.torletor.platform.navigation.Router

typealias RouterProvider = () -> Router
