// Stand-in for the custom-tabs callback binder: a bare Binder.
package tabs;

import android.os.Binder;

public class SessionBinder extends Binder {
}
