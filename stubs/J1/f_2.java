// Stand-in for the ads SDK's ad request builder: a bare type.
package J1;

public final class f_2 {
    public f_2(int kind) {
    }
}
