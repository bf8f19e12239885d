package app.tasks;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.utils.Logger2;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportHealthUpgradePopUp;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;

import bureau.ui.EmploymentDetailsSheet;
import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;
import localstore.SchemaUpgrade;
import app.session.prefs.UserPrefs;
import riskstore.RiskManagerTasks;
import toggles.ToggleController;
import toggles.ToggleHost;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated jobs chosen by tag against a single target whose type depends on
 * the tag.
 */
public final class ActionRunnable implements Runnable {

        public final int tag;
        public final Object target;

        public ActionRunnable(Object target, int tag) {
            this.tag = tag;
            this.target = target;
        }

        @Override
        public final void run() {
            switch (this.tag) {
                case 0:
                    ((com.google.android.exoplayer2.e0_2)this.target).e();
                    break;
                case 1:
                    ((StyledPlayerControlView)this.target).q();
                    break;
                case 2:
                    ((com.google.android.exoplayer2.ui.u_2)this.target).k(2);
                    break;
                case 3: {
                    SchemaUpgrade schema = (SchemaUpgrade) this.target;
                    // Creates the overlay table and its two indexes without IF NOT EXISTS, so
                    // running this twice on the same database throws.
                    schema.db.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))");
                    schema.db.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)");
                    schema.db.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)");
                    break;
                }
                case 4: {
                    ToggleHost host = (ToggleHost) this.target;
                    ToggleController controller = host.controller;
                    boolean enabled = host.enabled;
                    // Both controls get the same enabled value, read once from the host.
                    controller.first.setEnabled(enabled);
                    controller.second.setEnabled(enabled);
                    break;
                }
                case 5:
                    final CreditReportActivity activity = (CreditReportActivity) this.target;

                    if (activity.isFinishing()) return;
                    BuCustomerProfile customerProfile = UserPrefs.getCustomerProfile(activity);
                    boolean isRecentlyUserCreated = false;
                    // The creation date comes from the activity's customerProfile field, while the
                    // employment checks below use the profile loaded from UserPrefs.
                    if (!TextUtils.isEmpty(activity.customerProfile.getCreatedAt())) {
                        // Only the text before the first space is kept. It is compared with
                        // today's date formatted as yyyy-MM-dd.
                        String strUserCreatedAt = activity.customerProfile.getCreatedAt().split(" ")[0];
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        String currentDate = dateFormat.format(cal.getTime());
                        long numberOfDays = TimeUnit.DAYS.convert(androidx.navigation.c_2.n(strUserCreatedAt, currentDate), TimeUnit.MILLISECONDS);
                        // Accounts at most 90 days old count as recent. Recent users with the
                        // popup pref set take the health-popup path and never reach the employment
                        // sheet.
                        if (numberOfDays <= 90) {
                            isRecentlyUserCreated = true;
                        }
                    }
                    if (isRecentlyUserCreated) {
                        if (AppPrefs.instance.getShowHealthPopup()) {
                            // Showing a dialog on a finishing, destroyed or hidden activity is
                            // skipped.
                            if (activity.isFinishing() || activity.isDestroyed() || !activity.isVisible) {
                                return;
                            }
                            try {
                                // The fragment tag doubles as a guard, so a second run does not
                                // stack another popup.
                                if (activity.getSupportFragmentManager().L("CreditReportHealthUpgradePopUpShow") != null) {
                                    //do nothing
                                } else if (activity.creditProfile.getEvreRo().getLastPaymentDetails().getPaymentStatus() != null &&
                                        !activity.creditProfile.getEvreRo().getLastPaymentDetails().getPaymentStatus().equalsIgnoreCase("success")) {
                                    // The popup is shown only for a non-null payment status other
                                    // than "success", compared case-insensitively.
                                    Bundle bundle = new Bundle();
                                    EvreRo evreRo = activity.creditProfile.getEvreRo();
                                    bundle.putParcelable("EvreRo", evreRo);
                                    CreditReportHealthUpgradePopUp bottomSheetDialogFragment = new CreditReportHealthUpgradePopUp();
                                    Bundle arguments = new Bundle(bundle);
                                    arguments.putParcelable("FRAGMENT_MODE", FragmentMode.NORMAL);
                                    arguments.putBoolean("WRAP_DIALOG_WIDTH", false);
                                    bottomSheetDialogFragment.setArguments(arguments);
                                    bottomSheetDialogFragment.u0(activity.getSupportFragmentManager(), "CreditReportHealthUpgradePopUpShow");
                                    // The pref is cleared only after the popup is shown, so the
                                    // popup appears at most once until the pref is set again.
                                    AppPrefs.instance.setShowHealthPopup(false);
                                }
                            } catch (Exception e) {
                                // Any exception here, including a null anywhere in the
                                // credit-health chain, is only printed.
                                e.printStackTrace();
                            }
                            // Returns whether or not a popup was shown.
                            return;
                        }
                    }
                    // The sheet opens unless the stored profile proves complete details updated
                    // within 180 days. A null profile or an empty employment type always opens it.
                    boolean openEmploymentDetailFragment = true;
                    if (customerProfile != null) {
                        String employmentTypeId = customerProfile.getEmploymentTypeId();
                        if (!TextUtils.isEmpty(employmentTypeId)) {
                            boolean detailsComplete = true;
                            try {
                                // Type "1" needs an employer and a monthly income of at least
                                // 1000. Types "2" and "3" need a sub-type other than "0" and an
                                // annual turnover of at least 1200. Any other type passes.
                                if (employmentTypeId.equals("1")) {
                                    if (TextUtils.isEmpty(customerProfile.getEmployer()) ||
                                            TextUtils.isEmpty(customerProfile.getMonthlyIncome()) ||
                                            Integer.parseInt(customerProfile.getMonthlyIncome()) < 1000) {
                                        detailsComplete = false;
                                    }
                                } else if (employmentTypeId.equals("2") || employmentTypeId.equals("3")) {
                                    if (TextUtils.isEmpty(customerProfile.getEmploymentSubTypeId()) ||
                                            customerProfile.getEmploymentSubTypeId().equals("0") ||
                                            TextUtils.isEmpty(customerProfile.getAnnualTurnover()) ||
                                            Integer.parseInt(customerProfile.getAnnualTurnover()) < 1200) {
                                        detailsComplete = false;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                // Non-numeric income or turnover counts as incomplete.
                                detailsComplete = false;
                            }
                            if (detailsComplete && !TextUtils.isEmpty(customerProfile.getUserUpdatedAt())) {
                                String strUserUpdatedAt = customerProfile.getUserUpdatedAt().split(" ")[0];
                                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar cal1 = Calendar.getInstance();
                                String currentDate1 = dateFormat1.format(cal1.getTime());
                                long numberOfDays1 = TimeUnit.DAYS.convert(androidx.navigation.c_2.n(strUserUpdatedAt, currentDate1), TimeUnit.MILLISECONDS);
                                // Complete details updated 180 days ago or less suppress the
                                // sheet.
                                if (numberOfDays1 <= 180) {
                                    openEmploymentDetailFragment = false;
                                }
                            }
                        }
                    }
                    // The activity state is checked again right before showing, because the checks
                    // above take time.
                    if (!openEmploymentDetailFragment || activity.isFinishing() || activity.isDestroyed() || !activity.isVisible) {
                        return;
                    }
                    try {
                        // The tag lookup keeps the sheet from being added twice.
                        if (activity.getSupportFragmentManager().L("EmploymentDetailsFragment") == null) {
                            EmploymentDetailsSheet employmentDetailsSheet = new EmploymentDetailsSheet();
                            employmentDetailsSheet.u0(activity.getSupportFragmentManager(), "EmploymentDetailsFragment");
                        }
                    } catch (IllegalStateException ilStEx1) {
                            // An IllegalStateException from showing the sheet is logged, not
                            // rethrown.
                            Object[] args = {"Error : " + ilStEx1.getMessage()};
                        Logger2.logTreeBroadcaster.log("EmploymentDetailsFragment", args);
                        }
                    break;
                case 6:
                    Logger.h((List) this.target);
                    break;
                default:
                    RiskManagerDatabase.s(((RiskManagerTasks)this.target).context).v().r();
                    break;
            }
        }
    }
