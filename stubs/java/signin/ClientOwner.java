// Stand-in for the Play services internal type (obfuscated in the AAR, no public API) that owns a
// ClientState; the callers only name the type.
package signin;

public class ClientOwner {
}
