// Stand-in for the image library's encoding options: a bare type.
package encoding;

public final class Options {
}
