/*
 * Builder step that chooses whether the contract is shown as a plain message.
 */
package app.ui.contract

public interface ContractPlainBuilder {
    public fun setPlainMessage(isPlain: Boolean): ContractDefaultBuilder
}
