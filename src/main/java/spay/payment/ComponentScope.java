package spay.payment;

public interface ComponentScope {
}
