/*
 * Callable base whose mParams is set by executeOnExecutor before submission and read by call().
 */
package com.quaverex.wxb.task;

import java.util.concurrent.Callable;

abstract class TaskCallable<Params, Result> implements Callable<Result> {

    Params[] mParams;
}
