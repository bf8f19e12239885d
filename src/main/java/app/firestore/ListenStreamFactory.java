/*
 * A gRPC stub factory type for ListenStub, declaring no members of its own.
 */
package app.firestore;

public final class ListenStreamFactory implements io.grpc.stub.b_2.a_2<ListenMethods.ListenStub> {}
