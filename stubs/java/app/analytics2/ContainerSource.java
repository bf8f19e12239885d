// Stand-in for Tag Manager's container source type (library not served); Wrapper only holds one.
package app.analytics2;

public interface ContainerSource {
}
