// Stand-in for the cloud SDK's task completion listener.
package tasks;

public interface CompletionListener {
    void onComplete(TaskResult task);
}
