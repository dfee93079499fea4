/*
 * Routes bottom-sheet content to the activity host held in GlobalOverlayHostRegistry. invoke
 * records this owner as the registry's current owner. If a host is registered, it then stores the
 * content as pending, marks the overlay visible and posts an ApplyContentRunnable to the UI thread
 * unless one is already scheduled.
 */
package com.torletor.uikit.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.talrolor.ui.bottomsheet.ActivityBottomSheetHost;
import ru.talrolor.ui.bottomsheet.ApplyContentRunnable;

public final class OverlayContentSetter implements Function1 {
    public final Object owner;

    public OverlayContentSetter(Object owner) {
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function2 content = (Function2) obj;
        content.getClass();
        ActivityBottomSheetHost activityBottomSheetHost = GlobalOverlayHostRegistry.host;
        GlobalOverlayHostRegistry.currentOwner = this.owner;
        ActivityBottomSheetHost activityBottomSheetHost2 = GlobalOverlayHostRegistry.host;
        if (activityBottomSheetHost2 != null) {
            synchronized (activityBottomSheetHost2.lock) {
                activityBottomSheetHost2.pendingContent = content;
                activityBottomSheetHost2.overlayVisible = true;
                // The applyScheduled flag coalesces calls. If two contents arrive before the
                // posted runnable runs, only one runnable is posted and the later content
                // overwrites pendingContent.
                if (!activityBottomSheetHost2.applyScheduled) {
                    activityBottomSheetHost2.applyScheduled = true;
                    activityBottomSheetHost2.activity.runOnUiThread(new ApplyContentRunnable(activityBottomSheetHost2));
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
