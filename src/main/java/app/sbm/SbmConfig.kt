/*
 * Each prefill flag defaults to the one before it, so SbmConfig(isEnabled = false) sets every flag
 * false.
 */
package app.sbm

data class SbmConfig(
    val isEnabled: Boolean? = true,
    val prefillName: Boolean? = isEnabled,
    val prefillEmail: Boolean? = prefillName,
    val prefillDateOfBirth: Boolean? = prefillEmail,
    val prefillPan: Boolean? = prefillDateOfBirth,
    val prefillMobileNumber: Boolean? = prefillPan,
)
