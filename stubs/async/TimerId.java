// Stand-in for the database client's timer ids: names a delayed task.
package async;

public enum TimerId {
    GARBAGE_COLLECTION
}
