/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.torletor.platform.goods.di

class GoodsModule
