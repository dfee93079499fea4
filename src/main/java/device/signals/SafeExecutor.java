/*
 * Runs a callable and returns its result, or null when it throws any Exception.
 */
package device.signals;

import java.util.concurrent.Callable;

import spay.payment.MethodSignature;

public interface SafeExecutor {
	MethodSignature getOwner();
	default<T> T runSafely(Callable<T> callable) {
		getOwner();
		try {
			return callable.call();
		} catch (Exception ignored) {

		}
		return null;
	}
}
