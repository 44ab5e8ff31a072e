// Stand-in for the ads SDK's ad request: a bare type.
package J1;

public final class g {
    public g(f_2 builder) {
    }
}
