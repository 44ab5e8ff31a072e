// Stand-in for the fragment library's fragment manager, which owns a lifecycle dispatcher: a bare type.
package androidx.fragment.app;

public class FragmentManager {
}
