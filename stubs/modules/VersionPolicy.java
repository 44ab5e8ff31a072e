// Stand-in for the module loader's version policy: chooses which version of a module to load.
package modules;

import android.content.Context;

import app.state.ConnectionState;

public interface VersionPolicy {
    ConnectionState selectModule(Context context, String moduleId, ModuleVersions versions);
}
