/*
 * Collects contract-screen options as string and boolean entries in args and creates a
 * PuckarContractFragment. Every setter writes one key and returns the same builder, but several
 * return it typed as a narrower interface, which steers the chain. setWithOk leads to
 * setPlainMessage, which leads to setDefaultContract, which returns the full builder again;
 * setVersionId leads to setContractScreenName.
 */
package app.ui.contract

import com.pb.core.base.fragments.PuckarContractFragment
import fragments.builder.BaseFragmentBuilder

class ContractFragmentBuilder : BaseFragmentBuilder<PuckarContractFragment>(),
    ContractBuilder, ContractPlainBuilder, ContractDefaultBuilder {

    fun setContractId(contractId: String): ContractFragmentBuilder {
        args.putString("CONTRACT_ID", contractId)
        return this
    }

    override fun setContractScreenName(screenName: String): ContractFragmentBuilder {
        args.putString("CONTRACT_SCREEN_NAME", screenName)
        return this
    }

    fun setVersionId(contractVersionId: String): ContractBuilder {
        args.putString("CONTRACT_VERSION_ID", contractVersionId)
        return this
    }

    fun setWithOk(showOk: Boolean): ContractPlainBuilder {
        args.putBoolean("CONTRACT_WITH_OK", showOk)
        return this
    }

    override fun setPlainMessage(isPlain: Boolean): ContractDefaultBuilder {
        args.putBoolean("CONTRACT_AS_PLAIN_MSG", isPlain)
        return this
    }

    override fun setDefaultContract(defaultContract: String): ContractFragmentBuilder {
        args.putString("CONTRACT_DEFAULT_DATA", defaultContract)
        return this
    }

    fun setCenterGravity(): ContractDefaultBuilder {
        // Only ever stores true; leaving the key out is the only way to get the other case.
        args.putBoolean("CONTRACT_TEXT_GRAVITY_CENTER", true)
        return this
    }

    /**
     * Returns a new fragment on each call.
     */
    override fun createFragment(): PuckarContractFragment {
        return PuckarContractFragment()
    }
}
/** The contract builder's step after the version id: the screen the consent is asked on. */
interface ContractBuilder {
    fun setContractScreenName(screenName: String): ContractFragmentBuilder
}
