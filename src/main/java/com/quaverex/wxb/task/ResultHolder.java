/*
 * Pairs a task with a varargs payload so that a single Message can carry both.
 */
package com.quaverex.wxb.task;

class ResultHolder<Data> {
    final ParallelAsyncTask mTask;
    final Data[] mParams;

    ResultHolder(ParallelAsyncTask task, Data... params){
        this.mTask = task;
        this.mParams = params;
    }
}
