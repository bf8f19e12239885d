// Stand-in for a Firebase component factory (obfuscated in the AARs): builds a component from the container.
package mh;

public interface FirestoreComponent {
    Object create(ComponentContainer container);
}
