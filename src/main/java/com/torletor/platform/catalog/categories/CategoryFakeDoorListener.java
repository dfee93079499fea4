/*
 * Wraps the string argument in a fake-door pressed effect, forwards it to the held listener and
 * returns Unit.
 */
package com.torletor.platform.catalog.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryFakeDoorListener implements Function1 {
    public final Function1 listener;

    public CategoryFakeDoorListener(Function1 listener) {
        this.listener = listener;
    }

    public final Object invoke(Object arg) {
        this.listener.invoke(new GoodsCategoriesEffect.FakeDoorPressed((String) arg));
        return Unit.INSTANCE;
    }
}
