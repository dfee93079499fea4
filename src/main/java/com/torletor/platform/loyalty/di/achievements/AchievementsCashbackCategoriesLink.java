/*
 * Exposes the cashback categories link as a Kotlin no-argument function: each invoke() reads it
 * from the toggles repository afresh, so callers see the current value rather than one captured at
 * construction.
 */
package com.torletor.platform.loyalty.di.achievements;

import com.torletor.platform.toggle.TogglesRepository;

import kotlin.jvm.functions.Function0;

public final class AchievementsCashbackCategoriesLink implements Function0 {
    public final TogglesRepository repository;

    public AchievementsCashbackCategoriesLink(TogglesRepository togglesRepository) {
        this.repository = togglesRepository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.repository.subscriptionEntryCashbackCategoriesLink();
    }
}
