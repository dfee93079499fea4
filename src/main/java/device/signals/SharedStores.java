/*
 * Holds two mutable static fields, a ReportLogger and a Bootstrap, each null until assigned.
 */
package device.signals;

/**
 * Process-wide shared instances.
 */
public final class SharedStores {

    public static ReportLogger sharedStore;

    public static Bootstrap sharedConfig;
}
