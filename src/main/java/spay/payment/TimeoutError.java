/*
 * Stateless server-timeout event: every instance equals every other, and all of them share one
 * fixed hash code and one fixed text.
 */
package spay.payment;

public final class TimeoutError extends PayActionEvent {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof TimeoutError);
    }

    @Override
    public final int hashCode() {
        return 1337660109;
    }

    @Override
    public final String toString() {
        return "TimeoutException(description=Время ожидания ответа от сервера истекло)";
    }
}
