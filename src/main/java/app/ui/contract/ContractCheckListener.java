/*
 * Reacts to the contract checkbox on a PuckarContractFragment. Checking the box clears its error
 * and resets its tint to a color resource. Every change, checked or not, is passed to the
 * fragment's approval callback as its loading state.
 */
package app.ui.contract;

import android.widget.CompoundButton;

import app.contract.ContractApprovalCallback;

import bills.databinding.ContractBinding;

import com.pb.core.base.fragments.PuckarContractFragment;

import compat.ColorCompat;

public final class ContractCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The fragment whose binding and callback are used; it is set once in the constructor.
     */
    public final PuckarContractFragment fragment;

    public ContractCheckListener(PuckarContractFragment puckarContractFragment) {
        this.fragment = puckarContractFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PuckarContractFragment contractFragment = this.fragment;
        int i = PuckarContractFragment.DEFAULT_INDEX;
        if (isChecked) {
            ContractBinding contractBinding = contractFragment.binding;
            contractBinding.contractCheckBox.setError(null);
            ContractBinding contractBinding2 = contractFragment.binding;
            contractBinding2.contractCheckBox.setButtonTintList(ColorCompat.getColorStateList(contractFragment.requireContext(), 2131099822));
        }
        ContractApprovalCallback callback = contractFragment.findCallback();
        // findCallback may return null, and then only the checkbox styling changes.
        if (callback != null) {
            callback.setLoading(isChecked);
        }
    }
}
