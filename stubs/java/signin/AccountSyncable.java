// Stand-in for Play services' internal remote-call interface (obfuscated in the play-services
// AARs): a call made on a connected service client, answering through the callback.
package signin;

public interface AccountSyncable {
    void syncAccount(Object client, Object callback) throws Exception;
}
