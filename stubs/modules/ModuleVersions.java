// Stand-in for the module loader's version source: the remote and local versions of a module.
package modules;

import android.content.Context;

public interface ModuleVersions {
    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);

    int getLocalVersion(Context context, String moduleId);
}
