/*
 * Stateless loading-screen marker, shared through the single INSTANCE.
 */
package spay.payment;

public final class LoadingRoute extends Screen {
	public static final LoadingRoute INSTANCE = new LoadingRoute();
}
