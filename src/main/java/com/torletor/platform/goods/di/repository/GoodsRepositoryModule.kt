/*
 * Declares an empty class with no members or annotations.
 */
package com.torletor.platform.goods.di.repository

class GoodsRepositoryModule
