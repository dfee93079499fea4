/*
 * Declares a class that has no members, state or behavior.
 */
package com.torletor.platform.goods.android.di

class GoodsRepositoriesModule
