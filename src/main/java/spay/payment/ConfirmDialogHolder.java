/*
 * Immutable wrapper that keeps the ConfirmDialog given at construction in its config field.
 */
package spay.payment;

public final class ConfirmDialogHolder {
 public final ConfirmDialog config;

 public ConfirmDialogHolder(ConfirmDialog confirmDialog) {
  this.config = confirmDialog;
 }
}
