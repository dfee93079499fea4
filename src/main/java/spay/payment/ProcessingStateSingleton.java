/*
 * Screen subclass with one shared instance, INSTANCE, created at class load.
 */
package spay.payment;

public final class ProcessingStateSingleton extends Screen {
    public static final ProcessingStateSingleton INSTANCE = new ProcessingStateSingleton();
}
