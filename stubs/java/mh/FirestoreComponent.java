// Stand-in for a Firebase component factory (obfuscated in the AARs): builds a component from the container.
package mh;

import com.google.firebase.components.ComponentContainer;

public interface FirestoreComponent {
    Object create(ComponentContainer container);
}
