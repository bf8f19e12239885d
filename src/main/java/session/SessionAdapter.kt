/*
 * Shows SessionDetails items through BindingListAdapter, every row using the opened_session_data
 * layout, and lets DiffUtil work out list changes through SessionDiffCallback.
 */
package session

import androidx.recyclerview.widget.DiffUtil
import binding.BindingListAdapter
import binding.ItemClickListener
import com.melveTix.modules.myAccount.model.SessionDetails
import com.calralia.paisabazar.R

class SessionAdapter(clickListener: ItemClickListener<SessionDetails>) :
    BindingListAdapter<SessionDetails>(
        SessionDiffCallback(),
        clickListener
    ) {
    override fun getItemViewType(position: Int): Int {
        return R.layout.opened_session_data
    }

    class SessionDiffCallback : DiffUtil.ItemCallback<SessionDetails>() {
        /**
         * Both checks use equals, so an edited item counts as removed and inserted rather than
         * changed. areContentsTheSame is reached only after areItemsTheSame is true, so it then
         * always returns true.
         */
        override fun areItemsTheSame(oldItem: SessionDetails, newItem: SessionDetails) = oldItem == newItem
        override fun areContentsTheSame(oldItem: SessionDetails, newItem: SessionDetails) =
            oldItem == newItem
    }
}
