package app.network3;

import c00.q_2;
import c00.z_2;

import h00.f_2;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Adds nothing of its own: passes the chain's field f straight into its a() call.
 */
public final class PassThroughInterceptor implements q_2 {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public final z_2 intercept(q_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        return realChain.a(realChain.f);
    }
}
