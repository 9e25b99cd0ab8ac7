package com.torderio.elearning.task;

/** The status a web lesson reported last (a TaskState name, e.g. COMPLETED). */
public final class TaskStatusReporter {
    private static volatile String lastStatus;

    private TaskStatusReporter() {
    }

    public static void report(String status) {
        lastStatus = status;
    }
}
