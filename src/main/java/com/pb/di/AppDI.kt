package com.pb.di

// WAITS LoginResponseHandler (login): import app.login2.LoginResponseHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import com.pb.core.pukar.repository.PuckarRepository
// WAITS BureauRepository (bureau): import com.pb.module.bureau.repository.BureauRepository
// WAITS ObviDexRepository (api: ApiBaseModule): import com.pb.module.obvidex.network.ObviDexRepository
import com.pb.module.common.network.repository.UtilRepository
import com.pb.module.creditLine.network.OviRepository
import com.pb.module.creditLine.network.UsspRepository
import com.pb.module.mf.network.MFRepository
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.module.sbm.network.SbmRepository
// WAITS SplashVM (login): import com.melveTix.modules.app.mvvm.vm.SplashVM
// WAITS BureauDataManager (bureau): import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker
import com.calralia.paisabazar.creditcard.network.CCRepository
// WAITS MyAccountVM (BureauDataManager): import com.calralia.paisabazar.myaccount.ui.creditScore.viewmodel.MyAccountVM
// WAITS SsoOtpVM (login): import app.login.SsoOtpVM
import org.koin.androidx.viewmodel.dsl.viewModel
// WAITS BureauRepository (bureau): import app.quote.BureauOfferViewModel
// WAITS BureauRepository (bureau): import app.quote.BureauViewModel
import app.sso.SsoAuthRepository
import app.util2.ArgArray
// WAITS HomeModuleVM/PreLoginTutorialVM/ViewPositionVM (BureauRepository): import com.melveTix.modules.app.mvvm.vm.HomeModuleVM
// WAITS HomeModuleVM/PreLoginTutorialVM/ViewPositionVM (BureauRepository): import viewmodels2.PreLoginTutorialVM
// WAITS HomeModuleVM/PreLoginTutorialVM/ViewPositionVM (BureauRepository): import viewmodels2.ViewPositionVM

// Lines marked "// WAITS <class> (<owner>):" are first-commit registrations whose class is still
// kept out of the build; remove the marker when that class compiles (grep WAITS).
object AppDI {
    val utilModule = module { }

    val viewModelModule = module {
        // Each get here resolves from repositoryModule, so that module must be loaded alongside
        // this one.
// WAITS SsoOtpVM (login):         viewModel {
// WAITS SsoOtpVM (login):             SsoOtpVM(
// WAITS SsoOtpVM (login):                 androidApplication(),
// WAITS SsoOtpVM (login):                 get<LoginResponseHandler>(),
// WAITS SsoOtpVM (login):                 get<SsoAuthRepository>()
// WAITS SsoOtpVM (login):             )
// WAITS SsoOtpVM (login):         }
// WAITS BureauRepository (bureau):         viewModel {
// WAITS BureauRepository (bureau):             BureauOfferViewModel(androidApplication(), get<BureauRepository>())
// WAITS BureauRepository (bureau):         }
// WAITS BureauRepository (bureau):         viewModel {
// WAITS BureauRepository (bureau):             BureauViewModel(androidApplication(), get<BureauRepository>())
// WAITS BureauRepository (bureau):         }
// WAITS SplashVM (login):         viewModel {
// WAITS SplashVM (login):             SplashVM(androidApplication())
// WAITS SplashVM (login):         }
// WAITS MyAccountVM (BureauDataManager):         viewModel {
// WAITS MyAccountVM (BureauDataManager):             MyAccountVM(
// WAITS MyAccountVM (BureauDataManager):                 androidApplication(),
// WAITS MyAccountVM (BureauDataManager):                 get<MyAccountRepository>(),
// WAITS MyAccountVM (BureauDataManager):                 get<BureauRepository>()
// WAITS MyAccountVM (BureauDataManager):             )
// WAITS MyAccountVM (BureauDataManager):         }
        // The screens' view models that the first commit defines in com.pb.di (*Definition,
        // AppDIViewModelModuleN) and this module lacked.
// WAITS HomeModuleVM/PreLoginTutorialVM/ViewPositionVM/DashboardHomeViewModel (bureau, home):         viewModel { PreLoginTutorialVMDefinition(this, ArgArray()) as PreLoginTutorialVM }
// WAITS HomeModuleVM/PreLoginTutorialVM/ViewPositionVM/DashboardHomeViewModel (bureau, home):         viewModel { ViewPositionVMDefinition(this, ArgArray()) as ViewPositionVM }
// WAITS HomeModuleVM/PreLoginTutorialVM/ViewPositionVM/DashboardHomeViewModel (bureau, home):         viewModel { HomeModuleVMDefinition(this, ArgArray()) as HomeModuleVM }
// WAITS HomeModuleVM/PreLoginTutorialVM/ViewPositionVM/DashboardHomeViewModel (bureau, home):         viewModel { AppDIViewModelModule2(this, it) }
        viewModel { AppDIViewModelModule14(this, it) }
        viewModel { AppDIViewModelModule18(this, it) }
        viewModel { AppDIViewModelModule25(this, it) }
        viewModel { AppDIViewModelModule26(this, it) }
        viewModel { AppDIViewModelModule29(this, it) }
        viewModel { BureauAdvisoryVmDefinition(this, ArgArray()) }
        viewModel { BureauDashboardVmDefinition(this, ArgArray()) }
        viewModel { BureauHelpVmDefinition(this, ArgArray()) }
        viewModel { BureauHistoryVmDefinition(this, ArgArray()) }
        viewModel { BureauInfoVmDefinition(this, ArgArray()) }
        viewModel { BureauReportViewModelDefinition(this, ArgArray()) }
        viewModel { BureauSummaryVmDefinition(this, ArgArray()) }
        viewModel { PaymentResultVmDefinition(this, ArgArray()) }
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
        viewModel { viewmodel.SmsPermissionViewModel(androidApplication(), com.pb.module.creditLine.network.OviRepository) }
        // The credit factor cards of the bureau dashboard (app.lorraro.CreditFactorsFragment).
        viewModel { app.lorraro.viewmodel.CreditFactorsViewModel(androidApplication()) }
    }

    val repositoryModule = module {
        single { SsoAuthRepository(androidApplication()) }
// WAITS LoginResponseHandler (login):         single { LoginResponseHandler(androidApplication()) }
        single { MFRepository }
// WAITS ObviDexRepository (api: ApiBaseModule):         single { ObviDexRepository }
        single { CCRepository }
        // This is a single shared instance, so BureauOfferViewModel, BureauViewModel and
        // MyAccountVM all see the same repository state.
// WAITS BureauRepository (bureau):         single { BureauRepository }
        single { MyAccountRepository }
        single { UsspRepository }
        single { OviRepository }
        single { SbmRepository }
        single { PuckarRepository }
        single { UtilRepository }
        // Koin resolves these get calls only when the checker is first requested, so their order
        // within this module does not matter. A type with no definition fails at that point, not
        // at startup.
// WAITS BureauDataManager (bureau):         single {
// WAITS BureauDataManager (bureau):             ProductsEligibilityChecker(
// WAITS BureauDataManager (bureau):                 get<MFRepository>(),
// WAITS BureauDataManager (bureau):                 get<SbmRepository>(),
// WAITS BureauDataManager (bureau):                 get<UsspRepository>(),
// WAITS BureauDataManager (bureau):                 get<MyAccountRepository>()
// WAITS BureauDataManager (bureau):             )
// WAITS BureauDataManager (bureau):         }
    }
}
