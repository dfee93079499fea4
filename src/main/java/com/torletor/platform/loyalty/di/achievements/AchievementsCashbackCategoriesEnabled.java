/*
 * Exposes a toggle as a Kotlin no-argument function: each invoke() asks the toggles repository for
 * the subscription-entry cashback categories experiment value, so callers see the current value
 * rather than one captured at construction.
 */
package com.torletor.platform.loyalty.di.achievements;

import com.torletor.platform.toggle.TogglesRepository;

import kotlin.jvm.functions.Function0;

public final class AchievementsCashbackCategoriesEnabled implements Function0 {
    public final TogglesRepository repository;

    public AchievementsCashbackCategoriesEnabled(TogglesRepository togglesRepository) {
        this.repository = togglesRepository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.repository.expSubscriptionEntryCashbackCategories();
    }
}
