/*
 * Shows the notifications of one response in a RecyclerView, one row per array entry, each with a
 * title, an icon loaded by URL and two buttons. Both buttons report clicks to the shared
 * ViewIndexListener, passing the view and the row's adapter position.
 */
package on;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.jalsania.paisatrackr.paisatracker.notification.model.NotificationResponseModel;

import app.ui3.ViewIndexListener;

public final class NotificationAdapter extends RecyclerView.Adapter {

    public Context context;
    public NotificationResponseModel response;
    /**
     * Receives clicks from both row buttons, through ItemClickListener and ButtonClickListener.
     */
    public ViewIndexListener itemListener;

    public NotificationAdapter(Context context, NotificationResponseModel notificationResponseModel, ViewIndexListener viewIndexListener) {
        this.context = context;
        this.response = notificationResponseModel;
        this.itemListener = viewIndexListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        // The position indexes the notifications array directly, so the array must not change
        // length without the adapter being notified.
        notificationViewHolder.titleView.setText(this.response.getNotifications()[position].getData());
        // Fresh listeners are made on each bind; they look up the position when clicked, not at
        // bind time.
        notificationViewHolder.firstButton.setOnClickListener(new ItemClickListener(this, notificationViewHolder));
        notificationViewHolder.secondButton.setOnClickListener(new ButtonClickListener(this, notificationViewHolder));
        // The icon URL is a fixed base address plus the entry's asset path, and the same resource
        // id serves as both the placeholder and the error image.
        ImageLoader
                .with(this.context)
                .load(new StringBuilder("https://tracker.example/")
                        .append(this.response.getNotifications()[position].getAssetPath()).toString())
                .placeholder(2131232872)
                .error(2131232872)
                .into(notificationViewHolder.iconView);
    }

    @Override
    public int getItemCount() {
        // The count is the array length, which must agree with the index used in onBindViewHolder.
        return this.response.getNotifications().length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves every view type, and false lets RecyclerView attach the row itself.
        return new NotificationViewHolder(LayoutInflater.from(this.context).inflate(2131558494, viewGroup, false));
    }

    public final class NotificationViewHolder
            extends RecyclerView.ViewHolder {
        public Button firstButton;
        public Button secondButton;
        public TextView titleView;
        public ImageView iconView;

        public NotificationViewHolder(View view) {
            super(view);
            // itemView is the view passed to super, so both kinds of lookup search the same row.
            this.firstButton = (Button) view.findViewById(2131364666);
            this.secondButton = (Button) view.findViewById(2131364568);
            this.titleView = (TextView) this.itemView.findViewById(2131364673);
            this.iconView = (ImageView) this.itemView.findViewById(2131362974);
        }
    }
}
