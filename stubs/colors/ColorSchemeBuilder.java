// Stand-in for the custom-tabs color scheme builder: a bare type.
package colors;

public final class ColorSchemeBuilder {
}
