/*
 * Runs doInBackground on a pool thread at background priority, first flagging the task as invoked
 * so TaskFuture.done posts no second result.
 */
package com.quaverex.wxb.task;

import android.os.Process;

class WorkerCallable extends TaskCallable{

    final ParallelAsyncTask mTask;

    WorkerCallable(ParallelAsyncTask task){
        this.mTask = task;
    }

    @Override
    public Object call() {
        mTask.mTaskInvoked.set(true);

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return mTask.postResult(mTask.doInBackground(mParams));
    }
}
