// Stand-in for the crash reporter's metadata store: a bare type.
package metadata;

public class MetadataStore {
}
