/*
 * Consumes touch events from a blocking queue on its own thread and emits each tap or gesture of
 * action type 1 as a touch stream event. Before emitting, it drops target ids and point lists when
 * the settings say not to keep touch data. Swipes longer than 40 points are downsampled. The loop
 * ends on interruption or on an error raised outside the per-event handling.
 */
package userx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import pro.userx.server.model.request.ScreenOrientation;
import pro.userx.streaming.events.TouchStreamEvent;

public final class SaveTouchesTask implements Runnable {
    private static final String TAG = "SaveTask";

    public final BlockingQueue<TouchEvent> touchQueue;

    public SaveTouchesTask(ArrayBlockingQueue<TouchEvent> touchQueue) {
        Logger2.logInfo(TAG, "SaveTouchesTask initialized");
        this.touchQueue = touchQueue;
    }

    @Override
    public void run() {
        Logger2.logInfo(TAG, "SaveTouchesTask started");
        while (true) {
            try {
                // Blocks until an event arrives; an interrupt while waiting ends the task.
                TouchEvent touchEvent = touchQueue.take();
                int actionType = touchEvent.actionType;
                TouchLabel label = touchEvent.label;
                ItemBucket bucket = touchEvent.bucket;
                switch (actionType) {
                    case 1:
                        try {
                            // The event time is the first recorded point when points exist,
                            // otherwise the event's own timestamp.
                            long timestamp = (bucket == null || bucket.items == null || bucket.items.isEmpty()) ?
                                    touchEvent.timestamp : bucket.items.get(0).timestamp;

                            if (!SdkConfig.settings.options.keepTouchData) {
                                if (label != null) {
                                    label.targetId = null;
                                }
                                if (bucket != null) {
                                    bucket.items = null;
                                }
                            }

                            if (bucket != null) {
                                downsampleSwipe(touchEvent);
                            }

                            EventStream.emit(new TouchStreamEvent(timestamp, touchEvent.gesture, bucket == null ? null : bucket.items,
                                    label == null ? null : label.target, label == null ? null : label.targetId,
                                    label != null && label.isPrimary, label != null && label.isSecondary,
                                    ExchangeContinuation.orientationOf(SdkConfig.getRotation())));
                        } catch (Throwable e) {
                            // A failure on one event is logged and the loop goes on with the next.
                            Logger2.logException(TAG, e);
                        }
                        break;
                }
            } catch (InterruptedException ignored) {
                Logger2.logInfo(TAG, "SaveTouchesTask interrupted");
                break;
            } catch (Throwable e) {
                Logger2.logException(TAG, e);
                break;
            }
        }
        Logger2.logInfo(TAG, "SaveTouchesTask finished");
    }

    /**
     * Caller must pass an event with a non-null bucket. For a swipe with more than 40 points, it
     * keeps 40 evenly spaced points plus the last one. With 100 points the step is 100/40 = 2,
     * picking indices 0, 2, …, 78 and then 99.
     */
    public static void downsampleSwipe(TouchEvent event) {
        GestureType gestureType = event.gesture;
        ItemBucket bucket = event.bucket;
        if(GestureType.SWIPE != gestureType || null == bucket.items || bucket.items.isEmpty() || bucket.items.size() <= 40) {
            return;
        }

        int size = bucket.items.size();
        final int NEED_POINTS = 40;

        // 选中的索引
        List<Integer> pickedList = new ArrayList<>();

        int i = 0;
        // Integer division gives a step of at least 1, since size is at least 41 here; the largest
        // picked index, 39 steps, stays below size - 1.
        int addition = size / NEED_POINTS;
        while (pickedList.size() < NEED_POINTS) {
            pickedList.add(i);
            i+=addition;
        }
        // The final point is always kept so the swipe ends where it really ended.
        pickedList.add(size - 1);

        // 生成降采样列表
        ArrayList<TouchPoint> newItems = new ArrayList<>();
        for (Integer idx : pickedList) {
            newItems.add(bucket.items.get(idx));
        }

        bucket.items = newItems;
    }
}
