/*
 * Lets a sensor value source run its own freshly created task on one background thread that every
 * implementer shares.
 */
package device.signals;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface BackgroundRunner<T extends Serializable> extends SensorValueSource<T> {
    /**
     * Interface fields are implicitly static, so this single-thread executor is shared by all
     * implementers and runs their tasks one at a time, in submit order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    abstract class Task2 implements Runnable {

    }

    Task2 createTask();

    /**
     * Calls createTask on each run, so every submission gets a new Runnable.
     */
    default void runTask() {
        executor.execute(createTask());
    }
}
