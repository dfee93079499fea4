/*
 * Declares a class that has no body, members or constructor parameters.
 */
package com.torletor.platform.receivemethod.android.di

class CoreReceiveMethodModule
