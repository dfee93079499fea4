/*
 * UiEvent carrying a single enabled flag, fixed at construction.
 */
package spay.payment;

import userx.UiEvent;

public final class ToggleState extends UiEvent {

    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
