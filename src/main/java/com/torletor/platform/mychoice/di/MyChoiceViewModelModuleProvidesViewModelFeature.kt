package com.torletor.platform.mychoice.di

interface MyChoiceViewModelModuleProvidesViewModelFeature {
    fun isOrderUpdating(): Boolean
}
