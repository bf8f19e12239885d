/*
 * RecyclerView adapter for a list of bills shown in one of two modes chosen by the filter string.
 * due_bills, compared ignoring case, shows the pay, days-to-due and container views; any other
 * value shows a delete icon and a date with the year. Each view holder sets its visibility once
 * from the filter when it is created, and each bind refreshes the text, logo and click handlers.
 * Taps are routed by view id to the BillActionListener, and edit and delete first pass through a
 * confirmation dialog.
 */
package bills.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import app.image.ImageLoader;
import app.callbacks2.BillActionListener;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PaidBillsAdapter extends RecyclerView.Adapter {
    public Context                      context;
    public ArrayList<PaidBillsDetail>  bills;
    /**
     * Read by both the view holder constructor and onBindViewHolder. Only due_bills, ignoring
     * case, selects the due layout, and a null value throws on the first comparison.
     */
    public String                       filter;
    /**
     * Receives every user action from this adapter: onMessage for pay, onCode for a container tap,
     * and onProgress once a delete is confirmed.
     */
    public BillActionListener           listener;

    public PaidBillsAdapter(Context pContext, ArrayList<PaidBillsDetail> pBills, String pFilter, BillActionListener pListener) {
        this.context  = pContext;
        this.filter   = pFilter;
        this.bills    = pBills;
        this.listener = pListener;
    }

    public final class PaidBillViewHolder extends RecyclerView.ViewHolder {

        public ImageView 		logo;
        public TextView 		merchantName;
        public TextView 		amount;
        public TextView 		billType;
        public TextView 		payButton;
        public TextView daysUnit;
        public TextView daysCount;
        public TextView dueDateView;
        public TextView editButton;
        public View     dueSection, paidSection, divider;
        public LinearLayout container;
        public ImageView  deleteIcon;


        public PaidBillViewHolder(View itemView) {
            super(itemView);
            logo         = itemView.findViewById(R.id.biller_logo);
            merchantName = itemView.findViewById(R.id.biller_name);
            billType     = itemView.findViewById(R.id.bill_type);
            amount       = itemView.findViewById(R.id.amount);
            dueDateView  = itemView.findViewById(R.id.due_date);
            payButton    = itemView.findViewById(R.id.pay_bill);
            daysUnit     = itemView.findViewById(R.id.days_unit);
            daysCount    = itemView.findViewById(R.id.days_count);
            dueSection   = itemView.findViewById(R.id.due_section);
            editButton   = itemView.findViewById(R.id.edit_mail);
            paidSection  = itemView.findViewById(R.id.paid_section);
            divider      = itemView.findViewById(R.id.view_divider);
            deleteIcon   = itemView.findViewById(R.id.delete_icon);
            container    = itemView.findViewById(R.id.container);
            // Visibility set here stays for the holder's lifetime. A due list shows the paid
            // section, container and divider, while other lists reveal the delete icon and hide
            // the container.
            if(filter.equalsIgnoreCase("due_bills")){
                paidSection.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }else {
                deleteIcon.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            }
        }
    }

    public final class PaidBillClickListener implements View.OnClickListener {
        public int position;
        public PaidBillsDetail bill;
        public PaidBillClickListener(int position, PaidBillsDetail bill){
            this.position = position;
            this.bill     = bill;
        }
        @Override
        public final void onClick(View v) {
            // One listener class serves all four views, and the clicked view's id decides the
            // action; an id matching no branch does nothing.
            if(v.getId() == R.id.pay_bill){
                listener.onMessage(position, bill.getBillId());
            }else if(v.getId() == R.id.container){
                listener.onCode(position);
            }else if(v.getId() == 2131363356){
                listener.onCode(position);
            } else if(v.getId() == R.id.edit_mail || v.getId() == R.id.delete_icon){
                deleteConfirmDialog(position);
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder pViewHolder, final int pIndex) {
        final PaidBillViewHolder lHolder = (PaidBillViewHolder) pViewHolder;
        final PaidBillsDetail lObj       = bills.get(pIndex);
        lHolder.merchantName.setText(lObj.getMerchantString());
        // The amount is formatted from a BigDecimal built from getAmount and shown after the rupee
        // string resource, separated by a space.
        lHolder.amount.setText(String.format("%s %s", context.getString(R.string.rupee_str_e), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(lObj.getAmount()))));
        lHolder.billType.setText(lObj.getBillType());

        // The position is read at bind time and stored in each listener, so these handlers report
        // the row's position as of this bind.
        lHolder.payButton.setOnClickListener(new PaidBillClickListener(lHolder.getAdapterPosition(), lObj));
        lHolder.editButton.setOnClickListener(new PaidBillClickListener(lHolder.getAdapterPosition(), lObj));
        lHolder.deleteIcon.setOnClickListener(new PaidBillClickListener(lHolder.getAdapterPosition(), lObj));
        lHolder.container.setOnClickListener(new PaidBillClickListener(lHolder.getAdapterPosition(), lObj));

        if(filter.equalsIgnoreCase("due_bills")){
            lHolder.payButton.setText(context.getString(R.string.pay_bill));
            // Due dates are parsed as yyyy/MM/dd HH:mm:ss and shown as the day and abbreviated
            // month only.
            lHolder.dueDateView.setText(DateUtils.formatDate(bills.get(pIndex).getDueDate(), "yyyy/MM/dd HH:mm:ss", "dd MMM"));
            ((GradientDrawable) lHolder.daysCount.getBackground()).setColor(DrawableUtils.getColor(context, R.color.tracker_pink_light_v1));

            // Whole days from now until the due date; negative when the date has passed
            int days = 0;
            // The days count stays 0 when the due date is null, empty, the text None in any case,
            // or fails to parse.
            String dueDate = bills.get(pIndex).getDueDate();
            if(dueDate != null && !dueDate.isEmpty() && !dueDate.equalsIgnoreCase("None")) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                try {
                    Date date1 = dateFormat.parse(dueDate);
                    Date date2 = dateFormat.parse(DateUtils.getCurrentDateTime());
                    long difference = date1.getTime() - date2.getTime();
                    // TimeUnit conversion truncates toward zero. For example, 36 hours ahead gives
                    // 1, 30 hours overdue gives -1, and anything under one day either way gives 0.
                    days            = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Only a positive count reads as days left. Zero and negative counts show the absolute
            // value with the days-ago label, so a due date less than one day ahead also shows 0
            // with that label.
            if(days > 0) {
                lHolder.daysCount.setText(String.format(Locale.ENGLISH, "%d", days));
                lHolder.daysUnit.setText(R.string.label_days_left);
            }else {
                lHolder.daysCount.setText(String.format(Locale.ENGLISH, "%d", -days));
                lHolder.daysUnit.setText(R.string.day_ago_string);
            }
        }else {
            // Other filters hide the countdown and the pay button and show the full date with the
            // year.
            lHolder.dueSection.setVisibility(View.GONE);
            lHolder.payButton.setVisibility(View.GONE);
            lHolder.dueDateView.setText(DateUtils.formatDate(bills.get(pIndex).getDueDate(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy"));
        }
        // The logo URL is built from the first space-separated word of the merchant name in lower
        // case, so Metro Power gives pt_metro.png. A failed load shows the placeholder.
        com.bumptech.glide.Glide.with(context).load("https://static.billsapp.example/components/images/trackr/pt_"+bills.get(pIndex).getMerchantString().split(" ")[0].toLowerCase()+".png").placeholder(R.drawable.logo_kredittrackr_placeholder).error(R.drawable.logo_kredittrackr_placeholder).into(lHolder.logo);
    }


    @Override
    public final int getItemCount() {
        return bills.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int pViewType) {
        return new PaidBillViewHolder(LayoutInflater.from(context).inflate(R.layout.bills_list_item, parent, false));
    }

    /**
     * Builds and shows a delete confirmation. Only the Delete button forwards pos to the listener,
     * while Cancel just closes the dialog.
     */
    private void deleteConfirmDialog(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogStyle);
        String   lMsg  = context.getString(R.string.confirm_delete);

        builder.setMessage(lMsg);
        builder.setPositiveButton(R.string.delete, new PaidBillDeleteListener(this, pos))
                .setNegativeButton(R.string.cancel, new NoOpDialogListener());

        builder.create().show();
    }
}
