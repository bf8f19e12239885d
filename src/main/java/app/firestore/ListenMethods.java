/*
 * Holds two gRPC method descriptors in volatile static fields, so a value set on one thread is
 * seen by others. ListenStub passes the handler and call options to its base stub; its factory
 * argument is not kept.
 */
package app.firestore;

import com.google.firestore.v1.ListenResponse;
import com.google.firestore.v1.i_2;
import com.google.firestore.v1.l_2;
import com.google.firestore.v1.m_2;

import channel.WebViewModuleHandler;

import io.grpc.MethodDescriptor;

public final class ListenMethods {
    public static volatile MethodDescriptor<i_2, ListenResponse> listenMethod;
    public static volatile MethodDescriptor<l_2, m_2> requestMethod;

    public static final class ListenStub extends io.grpc.stub.a_2<ListenStub> {
        public ListenStub(WebViewModuleHandler webViewModuleHandler, io.grpc.b_2 callOptions, ListenStreamFactory darkLightDisabledListener) {
            super(webViewModuleHandler, callOptions);
        }
    }
}
