package extensions

import android.widget.TextView
import app.util4.CommonUtils
import java.math.BigDecimal

/**
 * Shows an amount in rupees: prefix, the rupee sign, then the amount grouped the Indian way
 * (CommonUtils.formatAmount), e.g. "Pay ₹ 12,34,567". spaceAfterSymbol = false writes "₹12,34,567".
 */
@JvmOverloads
fun TextView.setAmount(amount: BigDecimal, spaceAfterSymbol: Boolean = true, prefix: String = "") {
    text = prefix + "\u20b9" + (if (spaceAfterSymbol) " " else "") + CommonUtils.formatAmount(amount)
}
