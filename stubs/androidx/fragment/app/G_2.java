// Stand-in for a fragment library class that can own a lifecycle dispatcher: a bare type.
package androidx.fragment.app;

public class G_2 {
}
