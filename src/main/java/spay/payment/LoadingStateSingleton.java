/*
 * Screen subclass with one shared instance, INSTANCE, created at class load.
 */
package spay.payment;

public final class LoadingStateSingleton extends Screen {
    public static final LoadingStateSingleton INSTANCE = new LoadingStateSingleton();
}
