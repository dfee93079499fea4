package com.torletor.platform.cart.di

import com.torletor.platform.cart.CartApi

/**
 * CartApi is exposed through this class; DaggerCartComponent is the generated implementation built
 * in CartContainer.
 */
abstract class CartComponent : CartApi
