package app.reactnative2;

import android.app.Application;

import com.airbnb.android.react.lottie.LottiePackage;
import com.facebook.react.common.LifecycleState;
import com.horcrux.svg.SvgPackage;
import com.microsoft.codepush.react.CodePushNotInitializedException;
import com.melveTix.MainApplication;

import app.upi.react.UpiWebviewPackage;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kw.d_2;

import lw.c_2;

import q7.a0_2;
import q7.b0_2;
import q7.t_2;
import q7.y_2;

/**
 * Builds the React Native instance for the app from the packages listed in createPackages.
 */
public final class MainReactHost extends a0_2 {
    public MainReactHost(Application application) {
        super(application);
    }

    @Override
    public final t_2 a() {
        y_2 builder = new y_2();
        builder.e = this.a;
        builder.b();
        builder.d = "index.android";
        builder.a.addAll(createPackages());
        builder.f = false;
        builder.i = LifecycleState.BEFORE_RESUME;
        com.microsoft.codepush.react.a_2 codePush = com.microsoft.codepush.react.a_2.n;
        // The JS bundle location comes from the static CodePush instance. If that field is still
        // null, building fails with CodePushNotInitializedException and no fallback bundle is
        // used.
        if (codePush != null) {
            return builder.c(codePush.e("index.android.bundle")).a();
        }
        throw new CodePushNotInitializedException();
    }

    @Override
    public final void c() {
    }

    public final List<b0_2> createPackages() {
        MainApplication mainApplication = (MainApplication) this.a;
        // this.a must be the MainApplication, or the cast fails. Its string resource and context
        // go to the CodePush package.
        Objects.requireNonNull(mainApplication);
        return Arrays.asList(new b0_2[]{new k8.a_2(), new SvgPackage(), new d_2(1), new xk.a_2(), new cw.b_2(), new pw.d_2(), new c_2(), new d_2(0), new aw.b_2(), new iy.a_2(), new s2.a_2(), new tk.a_2(), new RnModulePackage(), new bw.b_2(), new dw.b_2(), new LottiePackage(), new UpiWebviewPackage(), new com.microsoft.codepush.react.a_2(mainApplication.getString(2131886146), mainApplication.getApplicationContext()), new i3.a_2()});
    }
}
