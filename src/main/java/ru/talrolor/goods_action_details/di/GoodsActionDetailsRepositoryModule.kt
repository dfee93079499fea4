/*
 * Dagger module with no provider methods, so it adds no bindings.
 */
package ru.talrolor.goods_action_details.di

import dagger.Module

@Module
class GoodsActionDetailsRepositoryModule
