package com.quaverex.wxb.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于代替AsyncTask，通过自定义线程池并行执行任务。
 */

public abstract class ParallelAsyncTask<Params, Progress, Result> {
	/**
	 * Worker threads are named "ParallelAsyncTask #1", "#2" and so on, in creation order across
	 * the whole process.
	 */
	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	/**
	 * The queue holds at most 10 waiting tasks. Once it is full, the pool starts threads beyond
	 * the core 5.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

	/**
	 * 自定义线程池并行执行
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS,
			workQueue, threadFactory);

	/**
	 * Handler's no-argument constructor binds to the looper of the thread that creates it. This
	 * static one is therefore bound to whichever thread first loads this class, and every result
	 * callback runs there.
	 */
	private static final ResultHandler handler = new ResultHandler();

	/**
	 * An {@link Executor} that can be used to execute tasks in parallel.
	 */
	private static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;

	/**
	 * This moves only PENDING to RUNNING to FINISHED. executeOnExecutor() reads it to refuse a
	 * second start.
	 */
	private volatile TaskStatus mStatus = TaskStatus.PENDING;

	/**
	 * This is set before the future is cancelled, so finish() sees the cancel even if the result
	 * was already computed.
	 */
	private final AtomicBoolean mCancelled = new AtomicBoolean();
	/**
	 * The worker sets this as soon as call() begins. TaskFuture.done() reads it so that a result
	 * the worker already posted is not posted a second time.
	 */
	final AtomicBoolean mTaskInvoked = new AtomicBoolean();

	/**
	 * The worker and the future are created per instance, so each task can run only once.
	 */
	private final TaskCallable<Params, Result> mWorker = new WorkerCallable(this);

	private final FutureTask<Result> mFuture = new TaskFuture(this, mWorker);

	/**
	 * 任务执行完成后执行相关回调方法
	 */
	void postResultIfNotInvoked(Result result) {
		// If call() started, it has already posted its own result. Only a task cancelled before it
		// ran reaches postResult() from here.
		if (!mTaskInvoked.get()) {
			postResult(result);
		}
	}

	/**
	 * 处理返回结果
	 */
	final Result postResult(Result result) {
		// What 1 means matches MESSAGE_POST_RESULT in ResultHandler. The result is wrapped as a
		// one-element array, and the handler reads element 0.
		handler.obtainMessage(1, new ResultHolder(this, result)).sendToTarget();
		// Returning the result lets the worker hand it back as the future's value.
		return result;
	}

	/**
	 * Runs on the calling thread before {@link #doInBackground}.
	 * 
	 * @see #onPostExecute
	 * @see #doInBackground
	 */
	protected void onPreExecute() {
	}

	/**
	 * <p>
	 * Runs on the UI thread after {@link #doInBackground}. The specified result
	 * is the value returned by {@link #doInBackground}.
	 * </p>
	 * 
	 * <p>
	 * This method won't be invoked if the task was cancelled.
	 * </p>
	 * 
	 * @param result
	 *            The result of the operation computed by {@link #doInBackground}
	 *            .
	 * 
	 * @see #onPreExecute
	 * @see #doInBackground
	 * @see #onCancelled(Object)
	 */
	protected void onPostExecute(Result result) {
	}

	/**
	 * Runs on the UI thread when a progress message is handled. The specified
	 * values are the values carried by that message.
	 * 
	 * @param values
	 *            The values indicating progress.
	 * 
	 * @see #doInBackground
	 */
	protected void onProgressUpdate(Progress... values) {
	}

	/**
	 * <p>
	 * Applications should preferably override {@link #onCancelled(Object)}. This
	 * method is invoked by the default implementation of
	 * {@link #onCancelled(Object)}.
	 * </p>
	 * 
	 * <p>
	 * Runs on the UI thread after {@link #cancel(boolean)} is invoked and
	 * {@link #doInBackground(Object[])} has finished.
	 * </p>
	 * 
	 * @see #onCancelled(Object)
	 * @see #cancel(boolean)
	 * @see #isCancelled()
	 */
	protected void onCancelled() {
	}

	/**
	 * Returns <tt>true</tt> if this task was cancelled before it completed
	 * normally. If you are calling {@link #cancel(boolean)} on the task, the
	 * value returned by this method should be checked periodically from
	 * {@link #doInBackground(Object[])} to end the task as soon as possible.
	 * 
	 * @return <tt>true</tt> if task was cancelled before it completed
	 * 
	 * @see #cancel(boolean)
	 */
	public final boolean isCancelled() {
		// This reflects only whether cancel() was called, not whether the future actually stopped.
		return mCancelled.get();
	}

	/**
	 * Attempts to cancel execution of this task. This attempt will fail if the
	 * task has already completed, already been cancelled, or could not be
	 * cancelled for some other reason. If successful, and this task has not
	 * started when <tt>cancel</tt> is called, this task should never run. If the
	 * task has already started, then the <tt>mayInterruptIfRunning</tt>
	 * parameter determines whether the thread executing this task should be
	 * interrupted in an attempt to stop the task.
	 * 
	 * <p>
	 * Calling this method will result in {@link #onCancelled(Object)} being
	 * invoked on the UI thread after {@link #doInBackground(Object[])} returns.
	 * Calling this method guarantees that {@link #onPostExecute(Object)} is
	 * never invoked. After invoking this method, you should check the value
	 * returned by {@link #isCancelled()} periodically from
	 * {@link #doInBackground(Object[])} to finish the task as early as
	 * possible.
	 * </p>
	 * 
	 * @param mayInterruptIfRunning
	 *            <tt>true</tt> if the thread executing this task should be
	 *            interrupted; otherwise, in-progress tasks are allowed to
	 *            complete.
	 * 
	 * @return <tt>false</tt> if the task could not be cancelled, typically
	 *         because it has already completed normally; <tt>true</tt> otherwise
	 * 
	 * @see #isCancelled()
	 * @see #onCancelled(Object)
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set even when the future cancel returns false, for example after completion.
		// onCancelled() then runs instead of onPostExecute() if the result message has not yet
		// been handled.
		mCancelled.set(true);
		return mFuture.cancel(mayInterruptIfRunning);
	}

	/**
	 * <p>
	 * Executes the task with the specified parameters on the default executor,
	 * {@link #THREAD_POOL_EXECUTOR}. The task returns itself (this) so that the
	 * caller can keep a reference to it.
	 * </p>
	 * 
	 * @param params
	 *            The parameters of the task.
	 * 
	 * @return This instance of ParallelAsyncTask.
	 * 
	 * @throws IllegalStateException
	 *             If the task is already {@link TaskStatus#RUNNING} or
	 *             {@link TaskStatus#FINISHED}.
	 * 
	 * @see #executeOnExecutor(Executor, Object...)
	 */
	public final ParallelAsyncTask<Params, Progress, Result> execute(Params... params) {
		// This runs on whatever executor is in sDefaultExecutor when called, which starts as
		// THREAD_POOL_EXECUTOR.
		return executeOnExecutor(sDefaultExecutor, params);
	}

	/**
	 * <p>
	 * Executes the task with the specified parameters on the given
	 * {@link Executor}. The task returns itself (this) so that the caller can
	 * keep a reference to it.
	 * </p>
	 * 
	 * @param exec
	 *            The executor to use. This is the only difference between
	 *            {@link #execute(Object...)} and this method.
	 * @param params
	 *            The parameters of the task.
	 * 
	 * @return This instance of ParallelAsyncTask.
	 * 
	 * @throws IllegalStateException
	 *             If the task is already {@link TaskStatus#RUNNING} or
	 *             {@link TaskStatus#FINISHED}.
	 * 
	 * @see #execute(Object...)
	 */
	public final ParallelAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		// A task instance is single-use. A second call throws rather than re-submitting the same
		// FutureTask, which would not run again.
		if (mStatus != TaskStatus.PENDING) {
			switch (mStatus) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task:"
						+ " the task has already been executed "
						+ "(a task can be executed only once)");
			default:
				break;
			}
		}

		// The status is set before onPreExecute(), so a re-entrant execute() from inside it
		// throws.
		mStatus = TaskStatus.RUNNING;

		// onPreExecute() runs synchronously on the caller's thread, before the work is submitted.
		onPreExecute();

		// The params must be stored before submission, because the worker thread reads them in
		// call().
		mWorker.mParams = params;
		// Submitting to the default pool can throw RejectedExecutionException when the pool is
		// saturated. The status then stays RUNNING.
		exec.execute(mFuture);

		return this;
	}

	/**
	 * Override this method to perform a computation on a background thread. The specified parameters are
	 * the parameters passed to {@link #execute} by the caller of this task.
	 *
	 * @param params The parameters of the task.
	 *
	 * @return A result, defined by the subclass of this task.
	 *
	 * @see #onPreExecute()
	 * @see #onPostExecute
	 */
	protected abstract Result doInBackground(Params... params);

	/**
	 * This runs on the handler's thread. Exactly one of onCancelled(result) or
	 * onPostExecute(result) is called, chosen by the cancel flag at handling time.
	 */
	final void finish(Result result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		// FINISHED is set only after the callback returns. A callback that throws leaves the
		// status as RUNNING.
		mStatus = TaskStatus.FINISHED;
	}

	/**
	 * Runs on the UI thread after {@link #cancel(boolean)} is invoked and
	 * {@link #doInBackground(Object[])} has finished.
	 *
	 * <p>The default implementation simply invokes {@link #onCancelled()} and
	 * ignores the result. If you write your own implementation, do not call
	 * <code>super.onCancelled(result)</code>.</p>
	 *
	 * @param result The result, if any, computed in
	 *               {@link #doInBackground(Object[])}, can be null
	 *
	 * @see #cancel(boolean)
	 * @see #isCancelled()
	 */
	protected void onCancelled(Result result) {
		// The default ignores the result and forwards to the no-argument variant.
		onCancelled();
	}
}
