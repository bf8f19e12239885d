// Stand-in for Firebase's component container (obfuscated in the AARs).
package mh;

public interface ComponentContainer {
}
