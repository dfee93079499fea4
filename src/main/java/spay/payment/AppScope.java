package spay.payment;

public interface AppScope {
}
