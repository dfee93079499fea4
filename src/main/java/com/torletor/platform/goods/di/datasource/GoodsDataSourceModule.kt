/*
 * Declares an empty class with no members or annotations.
 */
package com.torletor.platform.goods.di.datasource

class GoodsDataSourceModule
