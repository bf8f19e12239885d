/*
 * A protobuf message that exposes its Firestore values as a list.
 */
package app.firestore;

import com.google.firestore.v1.Value;

import proto.ProtoMessage;

import java.util.List;

public interface ValueListProvider extends ProtoMessage {
    List<Value> getValues();
}
