/*
 * Builder step after the plain-message choice: it sets default contract text and returns the full
 * builder.
 */
package app.ui.contract

import com.pb.core.base.fragments.PuckarContractFragment
import fragments.builder.FragmentBuilder

public interface ContractDefaultBuilder: FragmentBuilder<PuckarContractFragment> {
    public fun setDefaultContract(defaultContract: String): ContractFragmentBuilder
}
