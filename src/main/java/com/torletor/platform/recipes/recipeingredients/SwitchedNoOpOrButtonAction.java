/*
 * Zero-argument callback whose result depends on the class id fixed at construction: it either
 * returns Unit or returns the value from ButtonAction.createValue().
 */
package com.torletor.platform.recipes.recipeingredients;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.openapitools.client.models.GetMessagesResponseSectionsInnerMessagesInner;

public final class SwitchedNoOpOrButtonAction implements Function0 {
    public SwitchedNoOpOrButtonAction(int classId) {
        this.classId = classId;
    }

    // 0 is a no-op; any other id delegates to ButtonAction
    public final int classId;

    @Override
    public final Object invoke() {
        // The id is final, so a given instance always takes the same branch.
        switch (classId) {
            case 0: return Unit.INSTANCE;
            default: return GetMessagesResponseSectionsInnerMessagesInner.ButtonAction.createValue();
        }
    }
}
