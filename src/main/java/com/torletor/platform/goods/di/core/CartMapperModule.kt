/*
 * Declares an empty class that the comment subcomponents list among their modules.
 */
package com.torletor.platform.goods.di.core

class CartMapperModule
