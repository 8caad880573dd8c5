/*
 * Names pool threads ParallelAsyncTask #1, #2 and onward; the atomic counter keeps each number
 * unique even when threads are created concurrently.
 */
package com.quaverex.wxb.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory{
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ParallelAsyncTask #" + threadNumber.getAndIncrement());
    }
}
