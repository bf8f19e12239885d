/*
 * Shows the sign-in screen: Google, Facebook, email and WhatsApp buttons, a terms contract in a
 * child fragment, and remote-config switches for which options appear. createBinding inflates the
 * layout and gathers its views into a LoginBinding, and onViewReady then wires the click
 * listeners, adds the contract fragment and observes deep links. Google and Facebook clicks go
 * through LoginButtonClickListener to the view model, and their results come back through
 * onActivityResult. The resulting UiEvents reach handleCommand, which passes each outcome to the
 * host activity only when that activity implements PbLoginCallback.
 */
package login.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEvent
import app.contract.ContractApprovalCallback
import app.databinding.LoginBinding
import app.navigation.events.NavigateToBack
import app.navigation.events.NavigateToFbPhoneVerify
import app.navigation.events.NavigateToGooglePhoneVerify
import app.notification.NotificationPermissionManager
import app.observers.ResultObserver
import app.ui.base.AnalyticsBaseFragment
import app.ui.contract.ContractFragmentBuilder
import app.ui.contract.DispatchingClickListener



import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.pb.core.analytics.constant.Product
import com.pb.core.base.fragments.PuckarContractFragment
import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.core.pukar.model.Response
import com.pb.module.login.model.FbResult
import com.pb.module.login.model.GoogleResult
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.DeepLinkManager
import com.melveTix.modules.login.mvvm.vm.PbLoginVM
import events.UiEvent
import java.util.HashMap

class PbLoginFragment : AnalyticsBaseFragment<PbLoginVM,LoginBinding>(PbLoginVM::class), ContractApprovalCallback {

    override fun getScreenName(): String? {
        return "inputNumberLogin"
    }

    override fun onViewReady(view: View) {
        binding!!.btnLoginByGoogle.setOnClickListener(LoginButtonClickListener(this, 3))
        binding!!.btnLoginByFB.setOnClickListener(LoginButtonClickListener(this, 4))
        // Here 4 is an argument to DispatchingClickListener, not LoginButtonClickListener's
        // Facebook kind.
        binding!!.btnLoginByEMail.setOnClickListener(DispatchingClickListener(this,4))

        // The version comes from AppPrefs.contractIdSsoLogin. The default contract is JSON whose
        // mobileConfig value is itself JSON text, so its inner quotes are escaped twice. The final
        // cast throws ClassCastException if the builder returns any other fragment type.
        val contractFragment = ContractFragmentBuilder()
            .setContractId("7a2b04ba-3dd0-456a-9cc9-472179c86b79")
            .setVersionId(
                AppPrefs.contractIdSsoLogin
            )
            .setContractScreenName("SSOLogin")
            .setWithOk(false)
            .setPlainMessage(true)
            .setDefaultContract(
                "{\n" +
                        "  \"mobileConfig\": \"{\\\"break_at\\\": \\\"0\\\", \\\"keywords\\\": {\\\"TermsofUse\\\": {\\\"link\\\": \\\"https://www.loanportal.example/terms-of-use\\\", \\\"text\\\": \\\"Terms of Use\\\"}, \\\"Privacy_Policy\\\": {\\\"link\\\": \\\"https://www.loanportal.example/privacy-policy\\\", \\\"text\\\": \\\"Privacy Policy\\\"}, \\\"Credit_Report_Terms_of_Use\\\": {\\\"link\\\": \\\"https://creditreport.loanportal.example/credit_report-terms-of-use\\\", \\\"text\\\": \\\"Credit Report Terms of Use\\\"}}}\",\n" +
                        "  \"contractText\": \"By continuing, you agree with our Privacy_Policy, Credit_Report_Terms_of_Use and TermsofUse\"\n" +
                        "}"
            )
            .setCenterGravity()
            .build() as PuckarContractFragment

        // The fragment goes into the frContractFragment container, where handleCommand later finds
        // it by that same id. commit only schedules the transaction, so the fragment cannot be
        // found until the fragment manager runs it.
        childFragmentManager.beginTransaction()
            .add(binding!!.frContractFragment.id, contractFragment, null)
            .commit()

        // Both flags are read once per view creation, so a config change shows up only when the
        // view is next built.
        val loginTypeConfig = AppRemoteConfig.getLoginTypeConfig()
        if(loginTypeConfig.isShowFB) {
            binding!!.btnLoginByFB.visibility = VISIBLE
        } else {
            binding!!.btnLoginByFB.visibility = GONE
        }
        if(loginTypeConfig.isShowGoogle) {
            // The Google flag toggles the whole groupLoginOptions group, not btnLoginByGoogle
            // directly; which views the group holds is set in the layout.
            binding!!.groupLoginOptions.visibility = VISIBLE
        } else {
            binding!!.groupLoginOptions.visibility = GONE
        }

        // Bound to this fragment's lifecycle; a link set before this screen opened (by the splash that
        // opened it) is delivered too.
        DeepLinkManager.deepLinkFlow.observeSingle(this, ResultObserver(this, 3))

        // The listener is attached even while the button is hidden, because onResume decides its
        // visibility.
        binding!!.llWhatsappBtn.setOnClickListener(LoginButtonClickListener(this, 5))
    }

    override fun onFailure2() {
        // Both failure callbacks make the contract container visible; its starting visibility
        // comes from the layout.
        binding!!.frContractFragment.visibility = VISIBLE
    }

    override fun onResponseError(response: Response?) {
        binding!!.frContractFragment.visibility = VISIBLE
    }

    override fun onApprovalResult(s: String?, response: ContractApprovalResponse?) {}

    override fun setLoading(isLoading: Boolean) {

    }

    /**
     * A new map is built on each call, holding AnalyticsParams.sessionId under screenName and
     * AnalyticsParams.ownerId under previousScreen, and is sent as a screenView event for the
     * MY_ACCOUNT product.
     */
    override fun getAnalyticsEvent(): AnalyticsEvent {
        val screenName = AnalyticsParams.sessionId
        val previousScreen = AnalyticsParams.ownerId
        val map = HashMap<String, String>()
        map["screenName"] = screenName
        map["previousScreen"] = previousScreen
        return AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "screenView", map)
    }

    /**
     * The view model gets the Google and Facebook sign-in results only while the fragment is
     * attached. super runs in every case, after the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (getActivity() != null) {
            getViewModel()!!.onActivityResult(data,this, requestCode, resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package named com.whatsapp can be looked
     * up, which is the only way found becomes false.
     */
    fun isWhatsAppInstalled(): Boolean {
        var found = true
        val packageManager: PackageManager = requireContext().getPackageManager()
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            found = false
        }
        return found
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so the request is made again each time the
        // fragment is created.
        NotificationPermissionManager(requireContext()).requestNotificationPermission(null)
    }

    override fun onResume() {
        super.onResume()
        // The button is only ever made visible here and nothing in this class hides it, so once
        // shown it stays visible for the life of the view. Both checks run again on each resume,
        // so installing WhatsApp while the screen is paused takes effect on return.
        if (isWhatsAppInstalled() && AppRemoteConfig.getLoginTypeConfig().isShowWA) {
            binding!!.llWhatsappBtn.setVisibility(VISIBLE)
        }
    }

    /**
     * The host activity implements this to receive the login outcomes. If it does not,
     * handleCommand drops them silently.
     */
    interface PbLoginCallback {
        fun onLoginSuccess()
        fun onFacebookLoginResult(facebookLoginResult: FbResult)
        fun onGoogleLoginResult(gResult: GoogleResult)

        fun onBackRequested()
    }

    override fun handleCommand(command: UiEvent) {
        // super handles the event first. Each branch then checks for a live activity that
        // implements PbLoginCallback before casting.
        super.handleCommand(command)
        if (command is NavigateToBack) {
            if (getActivity() != null && getActivity() is PbLoginCallback) {
                // This finds the contract fragment that onViewReady added to that container. If it
                // is not there yet, the contract is not approved, but onLoginSuccess is still
                // called.
                val fragment =
                    getChildFragmentManager().findFragmentById(R.id.frContractFragment) as PuckarContractFragment?
                if (fragment != null) {
                    fragment.approveContract()
                }
                (getActivity() as PbLoginCallback).onLoginSuccess()
            }
        } else if (command is NavigateToFbPhoneVerify) {
            if (getActivity() != null && getActivity() is PbLoginCallback) {
                (getActivity() as PbLoginCallback).onFacebookLoginResult(command.loginObject)
            }
        } else if (command is NavigateToGooglePhoneVerify) {
            if (getActivity() != null && getActivity() is PbLoginCallback) {
                (getActivity() as PbLoginCallback).onGoogleLoginResult(command.loginObject)
            }
        }
    }

    /**
     * The do-while(false) runs once and works as a jump target: each lookup that returns null
     * breaks out with id still holding the view that was missing. For example, if tvFBButton is
     * absent, id is R.id.tvFBButton and the message ends in the entry name in
     * package:id/tvFBButton form.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        val rootView = inflater.inflate(
            R.layout.layout_login,
            container,
            false
        )
        // Every view below is required; the first one that is missing is reported by its resource name
        var id = R.id.btnLoginByGoogle
        missingId@ do {
            val btnLoginByGoogle =
                rootView.findViewById<MaterialCardView>(id) ?: break@missingId
            id = R.id.btnLoginByFB
            val btnLoginByFB = rootView.findViewById<MaterialCardView>(id) ?: break@missingId
            id = R.id.btnLoginByEMail
            val btnLoginByEMail =
                rootView.findViewById<MaterialButton>(id) ?: break@missingId
            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException instead of taking the missing-view path.
            val clLoginParentBGContainer = rootView as ConstraintLayout
            id = R.id.groupLoginOptions
            val groupLoginOptions = rootView.findViewById<Group>(id) ?: break@missingId
            // These five views are only checked for presence and are not passed into the binding!!.
            id = 2131362899
            if (rootView.findViewById<ImageView>(id) == null) break@missingId
            id = 2131362901
            if (rootView.findViewById<ImageView>(id) == null) break@missingId
            id = 2131362902
            if (rootView.findViewById<ImageView>(id) == null) break@missingId
            id = 2131363088
            if (rootView.findViewById<ImageView>(id) == null) break@missingId
            id = 2131363093
            if (rootView.findViewById<ImageView>(id) == null) break@missingId
            id = R.id.frContractFragment
            val frContractFragment = rootView.findViewById<FrameLayout>(id) ?: break@missingId
            id = R.id.tvGoogleButton
            val tvGoogleButton = rootView.findViewById<TextView>(id) ?: break@missingId
            id = R.id.tvLoginByEmail
            val tvLoginByEmail = rootView.findViewById<TextView>(id) ?: break@missingId
            id = R.id.tvFBButton
            val tvFBButton = rootView.findViewById<TextView>(id) ?: break@missingId
            id = R.id.tvWhatsappBtn
            val tvWhatsappBtn = rootView.findViewById<TextView>(id) ?: break@missingId
            id = R.id.imageView8
            val imageView8 = rootView.findViewById<View>(id) ?: break@missingId
            id = R.id.imageView9
            val imageView9 = rootView.findViewById<View>(id) ?: break@missingId
            id = R.id.imageView10
            val imageView10 = rootView.findViewById<View>(id) ?: break@missingId
            id = R.id.viewDivider1
            val viewDivider1 = rootView.findViewById<View>(id) ?: break@missingId
            id = R.id.viewDivider2
            val viewDivider2 = rootView.findViewById<View>(id) ?: break@missingId
            id = R.id.llWhatsappBtn
            val llWhatsappBtn = rootView.findViewById<MaterialCardView>(id) ?: break@missingId
            // This is reached only when every lookup above succeeded, so every argument is
            // non-null.
            return LoginBinding(
                clLoginParentBGContainer,
                btnLoginByGoogle,
                btnLoginByFB,
                btnLoginByEMail,
                groupLoginOptions,
                frContractFragment,
                tvGoogleButton,
                tvLoginByEmail,
                tvFBButton,
                tvWhatsappBtn,
                imageView8,
                imageView9,
                imageView10,
                viewDivider1,
                viewDivider2,
                llWhatsappBtn
            )
        } while (false)
        // This is reached only through a break, so id names a real resource that the layout lacks.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    companion object {

    }
}


/**
 * The sign-in buttons of PbLoginFragment. kind 3 = Google, 4 = Facebook, 5 = WhatsApp: each click
 * is tracked as an SSO click of that type; Google's starts its one-tap sign-in and Facebook's its
 * login, both coming back through the fragment's onActivityResult; WhatsApp's opens the sign-in chat.
 */
class LoginButtonClickListener(private val fragment: PbLoginFragment, private val kind: Int) :
    View.OnClickListener {
    /**
     * Any kind other than 3 or 4 is tracked as "whatsapp", but only kind 5 opens the chat. A kind
     * of 6, for example, would log a click and do nothing else.
     */
    override fun onClick(v: View) {
        val type = when (kind) {
            3 -> "google"
            4 -> "facebook"
            else -> "whatsapp"
        }
        // The click is tracked before the sign-in starts, so a sign-in that later fails is still
        // counted.
        fragment.getViewModel().trackSsoClick(type)
        if (kind == 3) fragment.getViewModel().googleLoginManager.signIn(fragment)
        if (kind == 4) fragment.getViewModel().loginWithFacebook(fragment)
        // WhatsApp: the chat with the remote sign-in number opens with its message; the link it answers with carries the auth_token.
        if (kind == 5) fragment.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("whatsapp://send?phone=" +
                AppRemoteConfig.pbWhatsAPPLoginNumber + "&text=" + android.net.Uri.encode(AppRemoteConfig.whatsappLoginText))))
    }
}
