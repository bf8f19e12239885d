/*
 * Binds a list of UserInfo records into rows showing a name, phone number, address and account
 * label. setUserInfoList swaps in a new list and redraws every row with notifyDataSetChanged.
 * While binding, null or "-" name and address parts are skipped, and the name and phone fall back
 * to NA when empty or missing.
 */
package app.bureau.rectify2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserInfoItemBinding
import com.calralia.paisabazar.calvafen.model.personalDetail.UserInfo
import java.util.Locale

class UserInfoAdapter(
    private var bankList:ArrayList<UserInfo>,
    private val listener: OnItemClickListener,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Carries the listener alongside the binding; onCreateViewHolder passes the adapter's listener
     * into every holder.
     */
    class UserInfoViewHolder(val binding: UserInfoItemBinding, val onClickListener: OnItemClickListener): RecyclerView.ViewHolder(binding.root)
    interface OnItemClickListener {

    }
    /**
     * Replaces the whole list without diffing, so every visible row rebinds.
     */
    fun setUserInfoList(bankList:ArrayList<UserInfo>){
        this.bankList = bankList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserInfoViewHolder(UserInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserInfoAdapter.UserInfoViewHolder).binding.apply {
            bankList[position].let { userInfo ->
                var name = ""
                // Name parts that are null or "-" are left out: first "A" with last "-" gives "A",
                // while a last name alone keeps a leading space, " B".
                if (userInfo.firstname != null && userInfo.firstname != "-") name += userInfo.firstname
                if (userInfo.lastname != null && userInfo.lastname != "-") name += " " + userInfo.lastname
                // An empty result shows NA, so a row where both name parts were skipped reads NA.
                nameText.text = name.takeIf { it.isNotEmpty() }?: "NA"
                phoneText.text = userInfo.mobileTelephoneNumber?: "NA"
                var add = ""
                // Address lines follow the same skip rule, but an empty address is shown blank
                // rather than as NA.
                if (userInfo.firstLineAddress != null && userInfo.firstLineAddress != "-") add += userInfo.firstLineAddress
                if (userInfo.secondLineAddress != null && userInfo.secondLineAddress != "-") add += " " + userInfo.secondLineAddress
                addressText.text = add
                // Credit card rows show accountName and all other types show accountDiscription,
                // upper-cased in the default locale; the type match ignores case.
                accountText.text = if (userInfo.accountType.equals("Credit Card", ignoreCase = true)) userInfo.accountName.uppercase(Locale.getDefault()) else userInfo.accountDiscription.uppercase(Locale.getDefault())

            }
        }
    }

    override fun getItemCount(): Int {
        // The count follows bankList, which setUserInfoList replaces.
        return bankList.size
    }
}
