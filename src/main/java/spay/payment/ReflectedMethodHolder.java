package spay.payment;

import java.lang.reflect.Method;

/**
 * Mutable holder of a flag and a reflected Method, which default to false and null.
 */
public final class ReflectedMethodHolder {
    public boolean enabled;
    public Method method;
}
