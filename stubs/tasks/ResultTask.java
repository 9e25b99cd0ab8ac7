// Stand-in for the Huawei Mobile Services Task, which can't be had: a task that is already done.
package tasks;

public class ResultTask<T> {
    private final T result;
    private final Exception exception;

    public ResultTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public T getResult() {
        return result;
    }

    public ResultTask<T> addCompleteListener(TaskCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
