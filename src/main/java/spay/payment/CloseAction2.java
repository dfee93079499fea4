/*
 * Stateless singleton ScreenAction; callers compare against this shared instance.
 */
package spay.payment;

import androidx.annotation.NonNull;

public final class CloseAction2 extends ScreenAction {
    @NonNull
    public static final CloseAction2 instance = new CloseAction2();
}
