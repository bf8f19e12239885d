/*
 * When a child fragment attaches, gives any PuckarContractFragment a ContractCallback built from
 * the login fragment this listener holds, and leaves other fragments alone.
 */
package login.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.pb.core.base.fragments.PuckarContractFragment;

public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final SsoLoginFragment fragment;

    public FragmentAttachListener(SsoLoginFragment ssoLoginFragment) {
        this.fragment = ssoLoginFragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The field is the login fragment, while the parameter of the same name is the fragment
        // that was just attached.
        SsoLoginFragment loginFragment = this.fragment;
        if (fragment instanceof PuckarContractFragment) {
            ((PuckarContractFragment) fragment).setCachedCallback(new ContractCallback(loginFragment));
        }
    }
}
