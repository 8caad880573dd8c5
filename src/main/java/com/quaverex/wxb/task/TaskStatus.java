package com.quaverex.wxb.task;

/**
 * The states are ordered PENDING, RUNNING, FINISHED, and a task never moves back.
 */
public enum TaskStatus {
    /**
     * Indicates that the task has not been executed yet.
     */
    PENDING,
    /**
     * Indicates that the task is running.
     */
    RUNNING,
    /**
     * Indicates that the task has finished.
     */
    FINISHED,
}
