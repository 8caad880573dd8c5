/*
 * Receives messages posted by ParallelAsyncTask and calls back into the task on this handler's
 * thread, using the what code to choose between finishing and reporting progress.
 */
package com.quaverex.wxb.task;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;

    @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
    @Override
    public void handleMessage(Message message) {
        ResultHolder result = (ResultHolder) message.obj;
        switch (message.what) {
            // postResult sends what 1 with a one-element holder, and finish then picks onCancelled
            // or onPostExecute and marks the task FINISHED.
            case MESSAGE_POST_RESULT:
                // There is only one result
                result.mTask.finish(result.mParams[0]);
                break;
            // Passes the whole holder array, so every value sent arrives as an onProgressUpdate
            // argument.
            case MESSAGE_POST_PROGRESS:
                result.mTask.onProgressUpdate(result.mParams);
                break;
        }
    }
}
