package com.torletor.platform.catalog.search.mvi

class AddToCartEffectData
