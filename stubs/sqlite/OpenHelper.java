// Stand-in for the database library's open helper interface: a bare type.
package sqlite;

public interface OpenHelper {
}
