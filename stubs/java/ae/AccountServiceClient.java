// Stand-in for Play services' internal account service client (obfuscated in the AARs).
package ae;

public class AccountServiceClient extends md.SyncRequest {
}
