// Stand-in for the Huawei Mobile Services OnCompleteListener, which can't be had.
package tasks;

public interface TaskCompleteListener<T> {
    void onComplete(ResultTask<T> task);
}
