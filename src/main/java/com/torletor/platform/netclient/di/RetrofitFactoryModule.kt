/*
 * Declares an empty class with no members.
 */
package com.torletor.platform.netclient.di

class RetrofitFactoryModule
