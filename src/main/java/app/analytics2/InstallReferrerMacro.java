/*
 * Provides two script functions, chosen by kind. Kind 0 returns the id from a ContainerSource's
 * cached info, requesting an update on every call and discarding info older than an hour. Kind 1
 * reads the stored install referrer once per process and returns the parameter named by its first
 * argument. Both return UNDEFINED when there is no value.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import common.Preconditions;
import runtime.EvaluationContext;
import values.AmountValueFormatter;

public final class InstallReferrerMacro implements NativeFunction {
	public int kind;
	public Object target;


	public InstallReferrerMacro(final Context context, final int kind) {

        this.kind = kind;

        // Any kind other than 1 becomes 0 and wraps the shared ContainerSource. Kind 1 keeps the
        // context and throws on null.
        if (kind != 1) {
            this.kind = 0;
            this.target = ContainerSource.getInstance(context);

        }
        else {
            Objects.requireNonNull(context, "null reference");
            target = context;
        }
    }

	public InstallReferrerMacro(final ContainerSource settings) {
		this.kind = 0;
		this.target = settings;
	}

	@Override
	public final Value2 evaluate(final EvaluationContext context, final Value2... args) {
		switch (kind) {
			case 0: {
				// Kind 0 takes no arguments.
				Preconditions.checkArgument(args != null && args.length == 0);
				final ContainerSource containerSource = (ContainerSource) target;
				// With no cached info, the call requests an update and waits up to 500 ms on the
				// source's monitor for it. An interrupt ends the wait silently. With cached info,
				// it requests an update without waiting and returns the current value.
				if (containerSource.cachedInfo == null) {
				    synchronized (containerSource) {
                        try {
                            containerSource.requestUpdate();
                            containerSource.wait(500);
                        } catch (InterruptedException ex) {
                        }
                    }
                }
				else {
                    containerSource.requestUpdate();
                }
				// Info last updated more than 3600000 ms (one hour) ago is dropped, so a source
				// updated two hours earlier yields UNDEFINED until a newer update arrives.
				if (System.currentTimeMillis() - containerSource.lastUpdated > 3600000) {
                    containerSource.cachedInfo = null;
                }
				String id;
				if (containerSource.cachedInfo != null) {
                    id = containerSource.cachedInfo.id;
                }
				else {
                    id = null;
                }
				Value2 result;
				if (id == null) {
                    result = UndefinedValue.UNDEFINED;
                }
				else {
                    result = new StringValue(id);
                }
				return result;
			}
			default: {
				// Kind 1 accepts no arguments. The key stays null when the first argument is
				// missing or UNDEFINED.
				Preconditions.checkArgument(args != null);
				String key = null;
				if (args.length > 0) {
				    if (args[0] != UndefinedValue.UNDEFINED) {
				        key = AmountValueFormatter.asString(ValueUtils.resolve(context, args[0]));
                    }
                }
				final Context appContext = (Context) target;
				// the stored referrer is read once and kept for the process
				if (InstallReferrerCache.referrer == null) {
				    synchronized (InstallReferrerCache.class) {
				        // The second null check under the class lock lets only one thread load the
				        // preferences. Missing preferences still store a non-null value, so the
				        // read is not tried again.
				        if (InstallReferrerCache.referrer == null) {
				            final SharedPreferences sharedPreferences = appContext.getSharedPreferences("gtm_install_referrer", 0);
				            if (sharedPreferences != null) {
				                InstallReferrerCache.referrer = sharedPreferences.getString("referrer", "");
                            }
				            else {
				                InstallReferrerCache.referrer = "";
                            }
                        }
                    }
                }
				final String value = InstallReferrerCache.extractParameter(InstallReferrerCache.referrer, key);
				if (value == null) {
                    return UndefinedValue.UNDEFINED;
                }

				return new StringValue(value);
			}
		}
	}
}
