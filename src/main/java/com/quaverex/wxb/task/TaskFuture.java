/*
 * FutureTask that reports the worker's outcome back to its ParallelAsyncTask once the future
 * completes, whether by return, exception or cancellation.
 */
package com.quaverex.wxb.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask{

    final ParallelAsyncTask mTask;

    TaskFuture(ParallelAsyncTask task, Callable callable){
        super(callable);
        this.mTask = task;
    }

    @Override
    protected void done() {
        try {
            // get()返回FutrueTask中callable的call()方法执行返回结果
            // 这里即doInBackgroud的返回值
            mTask.postResultIfNotInvoked(get());
        } catch (InterruptedException ex) {
            Log.w("ParallelAsyncTask", ex);
        } catch (ExecutionException ex) {
            // An exception from doInBackground arrives wrapped in ExecutionException, and its
            // cause is rethrown on the pool thread.
            throw new RuntimeException("An error occured while executing doInBackground()",
                    ex.getCause());
        } catch (CancellationException ex) {
            // If the task was cancelled before call ran, mTaskInvoked is still false, so null is
            // posted and finish routes it to onCancelled; if call already ran, call posts the
            // result itself.
            mTask.postResultIfNotInvoked(null);
        }
    }
}
