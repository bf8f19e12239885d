// Stand-in for Play Core's internal asset-pack session event base (obfuscated in the play core AAR):
// the session id and pack name an extraction or transfer status belongs to.
package assetpack;

public class PackEvent {
    public final int id;
    public final String packName;

    public PackEvent(int id, String packName) {
        this.id = id;
        this.packName = packName;
    }
}
