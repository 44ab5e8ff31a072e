// Stand-in for the database library's open helper factory.
package sqlite;

import config.OpenHelperConfiguration;

public interface OpenHelperFactory {
    OpenHelper createOpenHelper(OpenHelperConfiguration configuration);
}
