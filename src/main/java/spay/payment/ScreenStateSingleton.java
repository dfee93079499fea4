/*
 * Exposes one shared instance through INSTANCE, created when the class loads.
 */
package spay.payment;

import userx.g0;

public final class ScreenStateSingleton extends g0 {
    public static final ScreenStateSingleton INSTANCE = new ScreenStateSingleton();
}
