/*
 * As a ListenerSet event, it calls onResume on the PageView listener it is given. As a custom-tab
 * opener, it casts target to ActivityModule and argument to the URL string. It then hands both,
 * with the activity and Uri it receives, to openWebUrlForUri.
 */
package pending.tasks;

import android.app.Activity;
import android.net.Uri;

import com.melveTix.reactNative.rnmodules.ActivityModule;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ModuleOpenTask implements ListenerSet.Event, CustomTabHelper.UriOpener {

    public final Object target;
    public final Object argument;

    public ModuleOpenTask(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onResume();
    }

    @Override
    public void openUri(Activity packageName, Uri api) {
        ActivityModule this$0 = (ActivityModule) target;
        String url_ = (String) argument;
        this$0.openWebUrlForUri(url_, packageName, api);
    }

}
