/*
 * Holds the shared task pool, built with a size of 3, and the callback type for finished tasks.
 */
package userx;

public abstract class ApiTasks {
    public static final ExecutorPool taskPool = new ExecutorPool(3);

    public interface OnFinishedListener {
        void onFinished();
    }
}
