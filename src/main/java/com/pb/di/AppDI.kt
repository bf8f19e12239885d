/*
 * Declares three Koin modules held by one object: a utility module that only pulls in
 * rbl.rblHandlerModule, a view-model module and a repository module. The view-model factories
 * resolve repositories and handlers with get(), so repositoryModule must be loaded into the same
 * Koin container before any of those view models is requested, or creation fails when the screen
 * asks for it. Most screen view models are built by *Definition functions that take the definition
 * scope plus either the caller's parameters or a newly built ArgArray.
 */
package com.pb.di

import app.login2.LoginResponseHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import com.pb.core.pukar.repository.PuckarRepository
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.obvidex.network.ObviDexRepository
import com.pb.module.common.network.repository.UtilRepository
import com.pb.module.creditLine.network.OviRepository
import com.pb.module.creditLine.network.UsspRepository
import com.pb.module.mf.network.MFRepository
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.module.sbm.network.SbmRepository
import com.melveTix.modules.app.mvvm.vm.SplashVM
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker
import com.calralia.paisabazar.creditcard.network.CCRepository
import com.calralia.paisabazar.myaccount.ui.creditScore.viewmodel.MyAccountVM
import app.login.SsoOtpVM
import org.koin.androidx.viewmodel.dsl.viewModel
import app.quote.BureauOfferViewModel
import app.quote.BureauViewModel
import app.sso.SsoAuthRepository
import app.util2.ArgArray
import com.melveTix.modules.app.mvvm.vm.HomeModuleVM
import viewmodels2.PreLoginTutorialVM
import viewmodels2.ViewPositionVM

object AppDI {
    /**
     * includes makes loading utilModule also load every definition of rbl.rblHandlerModule, so
     * that module need not be listed separately at startup.
     */
    val utilModule = module { includes(rbl.rblHandlerModule) }

    /**
     * Each viewModel entry is a factory handed to Android's ViewModel machinery, so an instance
     * lives as long as the owner's ViewModelStore rather than being shared app-wide like the
     * singles below.
     */
    val viewModelModule = module {
        viewModel {
            // androidApplication() throws if Koin was started without an Android context; the
            // handler and auth repository come from the singles in repositoryModule.
            SsoOtpVM(
                androidApplication(),
                get<LoginResponseHandler>(),
                get<SsoAuthRepository>()
            )
        }
        viewModel {
            // This and BureauViewModel receive the same BureauRepository single, so state held in
            // that object is seen by both.
            BureauOfferViewModel(androidApplication(), get<BureauRepository>())
        }
        viewModel {
            BureauViewModel(androidApplication(), get<BureauRepository>())
        }
        viewModel {
            SplashVM(androidApplication())
        }
        viewModel {
            // Takes two repository singles; both must be registered or this factory fails at first
            // request.
            MyAccountVM(
                androidApplication(),
                get<MyAccountRepository>(),
                get<BureauRepository>()
            )
        }
        // The screens' view models that the first commit defines in com.pb.di (*Definition) and
        // this module lacked.
        viewModel { PreLoginTutorialVMDefinition(this, ArgArray()) as PreLoginTutorialVM }
        // Koin keys a definition by the lambda's inferred return type, so the cast sets the type
        // callers must request; without it the key would be whatever the Definition function
        // declares.
        viewModel { ViewPositionVMDefinition(this, ArgArray()) as ViewPositionVM }
        viewModel { HomeModuleVMDefinition(this, ArgArray()) as HomeModuleVM }
        // it is the ParametersHolder from the injection call (parametersOf), so these definitions
        // see the caller's arguments.
        viewModel { DashboardHomeViewModelDefinition(this, it) }
        viewModel { ActiveLoginsVMDefinition(this, it) }
        viewModel { SimpleBureauVMDefinition(this, it) }
        viewModel { PreApprovedOffersVmDefinition(this, it) }
        viewModel { TitledBureauVMDefinition(this, it) }
        viewModel { OffersBureauLandingVmDefinition(this, it) }
        // These pass a fresh ArgArray, so any parameters given at injection are not forwarded to
        // the definition.
        viewModel { BureauAdvisoryVmDefinition(this, ArgArray()) }
        viewModel { BureauDashboardVmDefinition(this, ArgArray()) }
        viewModel { BureauHelpVmDefinition(this, ArgArray()) }
        viewModel { BureauHistoryVmDefinition(this, ArgArray()) }
        viewModel { BureauInfoVmDefinition(this, ArgArray()) }
        viewModel { BureauReportViewModelDefinition(this, ArgArray()) }
        viewModel { BureauSummaryVmDefinition(this, ArgArray()) }
        viewModel { PaymentResultVmDefinition(this, ArgArray()) }
        // Fully qualified casts register these under view-model classes outside the imported
        // packages.
        viewModel { BankListViewModelDefinition(this, ArgArray()) as app.quote.BankListViewModel }
        viewModel { BottomSheetInfoVmDefinition(this, ArgArray()) as calvafen.offers.BottomSheetInfoVm }
        viewModel { BureauIntroVmDefinition(this, ArgArray()) as calvafen.offers.BureauIntroVm }
        viewModel { BureauScoreChangeViewModelDefinition(this, ArgArray()) as bureau3.BureauScoreChangeViewModel }
        viewModel { CreditScoreDetailVmDefinition(this, ArgArray()) as calvafen.offers.CreditScoreDetailVm }
        viewModel { CustomerReviewVMDefinition(this, ArgArray()) as viewmodels.CustomerReviewVM }
        viewModel { DefaultViewModelDefinition(this, ArgArray()) as viewmodels3.DefaultViewModel }
        viewModel { PermissionVMDefinition(this, ArgArray()) as app.flow.PermissionVM }
        viewModel { PlaceholderViewModelDefinition(this, ArgArray()) as app.quote.PlaceholderViewModel }
        viewModel { ReportStatusVMDefinition(this, ArgArray()) as viewmodels.ReportStatusVM }
        viewModel { SimpleViewModelDefinition(this, ArgArray()) as viewmodels3.SimpleViewModel }
        viewModel { UserTypeViewModelDefinition(this, ArgArray()) as viewmodels3.UserTypeViewModel }
        viewModel { WebViewViewModelDefinition(this, ArgArray()) as app.webview2.WebViewViewModel }
        viewModel { ApplicationVMDefinition(this, ArgArray()) as app.flow.ApplicationVM }
        // The account dashboard's React host (app.devices.logout.DashboardFragment).
        viewModel { navigation.NavigationViewModel(androidApplication()) }
        // The SMS permission screen (com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment).
        viewModel { SmsPermissionViewModelDefinition(this, ArgArray()) }
        // The credit factor cards of the bureau dashboard (app.lorraro.CreditFactorsFragment).
        viewModel { app.lorraro.viewmodel.CreditFactorsViewModel(androidApplication()) }
        // The screens' view models whose com.pb.di definitions now compile.
        viewModel { BureauToggleVMAltDefinition(this, it) }
        // If this and the Alt definition above return the same type they share one key, and Koin
        // then either replaces the earlier registration or rejects it depending on whether
        // overriding is allowed.
        viewModel { BureauToggleVMDefinition(this, it) }
        viewModel { BureauEventVMDefinition(this, it) }
        viewModel { CalvaFenVMDefinition(this, it) }
        viewModel { BureauLandingVMDefinition(this, it) }
        viewModel { BureauRepoVMDefinition(this, it) }
        viewModel { ContactDetailsVMDefinition(this, it) }
        viewModel { BureauFormViewModelDefinition(this, it) }
        viewModel { BureauShortAuthVmDefinition(this, it) }
        viewModel { BureauLongAuthVmDefinition(this, it) }
        viewModel { NotificationTapVmDefinition(this, it) }
        viewModel { ApplicationViewModelDefinition(this, it) }
        viewModel { LaunchViewModelDefinition(this, it) }
        viewModel { ContractViewModelDefinition(this, it) }
        viewModel { BureauOffersVmDefinition(this, ArgArray()) as calvafen.offers.BureauOffersVm }
        viewModel { BureauScoreTrendViewModelDefinition(this, ArgArray()) }
        viewModel { CcOfferDetailsVmDefinition(this, ArgArray()) as calvafen.offers.CcOfferDetailsVm }
        viewModel { DeviceConnectViewModelDefinition(this, ArgArray()) }
        viewModel { EmploymentDetailsVmDefinition(this, ArgArray()) }
        viewModel { LorraRoVmDefinition(this, ArgArray()) }
        viewModel { OffersHostVmDefinition(this, ArgArray()) }
        viewModel { OldCreditAdvisoryVMDefinition(this, ArgArray()) as com.melveTix.modules.advisory.mvvm.vm.OldCreditAdvisoryVM }
        viewModel { BureauDetailViewModelDefinition(this, ArgArray()) as bureau3.BureauDetailViewModel }
        viewModel { ChrMultiPlanVMDefinition(this, ArgArray()) as app.bureau.viewmodel.ChrMultiPlanVM }
        viewModel { CreditCardBankViewModelDefinition(this, ArgArray()) as app.quote.CreditCardBankViewModel }
        // Login and app-level definitions also receive the caller's parameters through it.
        viewModel { PbLoginVMDefinition(this, it) }
        viewModel { ObviDexLoginVMDefinition(this, it) }
        viewModel { AppViewModelDefinition(this, it) }
        viewModel { StandaloneViewModelDefinition(this, it) }
        // The last definition again passes a new ArgArray instead of the caller's parameters.
        viewModel { ObviDexViewModelDefinition(this, ArgArray()) }
    }

    val repositoryModule = module {
        // single creates the instance on first get and returns that same instance for the life of
        // the container.
        single { SsoAuthRepository(androidApplication()) }
        single { LoginResponseHandler(androidApplication()) }
        // A bare class name used as a value is an object declaration or companion object, so these
        // singles register an already existing instance under that object's type.
        single { MFRepository }
        single { ObviDexRepository }
        single { CCRepository }
        single { BureauRepository }
        single { MyAccountRepository }
        single { UsspRepository }
        single { OviRepository }
        single { SbmRepository }
        single { PuckarRepository }
        single { UtilRepository }
        single {
            // Resolved from four singles in this module; order inside the module does not matter
            // because get runs only when the checker is first requested.
            ProductsEligibilityChecker(
                get<MFRepository>(),
                get<SbmRepository>(),
                get<UsspRepository>(),
                get<MyAccountRepository>()
            )
        }
    }
}
