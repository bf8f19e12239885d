package com.pb.di

import account.AccountDeleteVM
import account.AccountDetailsVM
import account.AccountEditVM
import account.AccountHistoryVM
import account.AccountPreferencesVM
import account.AccountProfileVM
import account.AccountSecurityVM
import account.AccountSettingsVM
import advisory.AdvisoryDetailVM
import advisory.AdvisoryVM
import bureau.BureauAccountsVM
import bureau.BureauConsentVM
import bureau.BureauDetailVM
import bureau.BureauDisputeVM
import bureau.BureauEnquiriesVM
import bureau.BureauFactorsVM
import bureau.BureauFormVM
import bureau.BureauHistoryVM
import bureau.BureauInsightsVM
import bureau.BureauOffersVM
import bureau.BureauOverviewVM
import bureau.BureauPaymentsVM
import bureau.BureauRefreshVM
import bureau.BureauReportVM
import bureau.BureauScoreVM
import bureau.BureauSummaryVM
import bureau.BureauTrendVM
import cards.CardCompareVM
import cards.CardDetailVM
import cards.CardListVM
import com.pb.module.home.viewmodel.DashboardHomeViewModel
import com.melveTix.modules.advisory.mvvm.vm.OldCreditAdvisoryVM
import com.melveTix.modules.app.mvvm.vm.AppVM
import com.melveTix.modules.app.mvvm.vm.SplashVM
import com.melveTix.modules.bureau.mvvm.vm.BureauLongAuthVm
import com.melveTix.modules.bureau.mvvm.vm.BureauShortAuthVm
import com.melveTix.modules.login.mvvm.vm.LoginFlowVM
import com.melveTix.modules.login.mvvm.vm.PbLoginVM
import com.melveTix.modules.myAccount.mvvm.ActiveLoginsVM
import com.calralia.paisabazar.myaccount.ui.creditScore.viewmodel.CreditScoreVM
import consent.ConsentHistoryVM
import consent.ConsentVM
import documents.DocumentListVM
import documents.DocumentUploadVM
import documents.DocumentViewerVM
import feedback.FeedbackVM
import insights.InsightsVM
import loans.LoanApplyVM
import loans.LoanDetailVM
import loans.LoanListVM
import notifications.NotificationsVM
import offers.OfferApplyVM
import offers.OfferDetailVM
import offers.OfferListVM
import offers.OfferStatusVM
import onboarding.OnboardingDetailsVM
import onboarding.OnboardingVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import overview.OverviewVM
import profile.ProfileAddressVM
import profile.ProfileDocumentsVM
import profile.ProfileEditVM
import profile.ProfileEmploymentVM
import profile.ProfileOverviewVM
import referral.ReferralVM
import reports.ReportDetailVM
import reports.ReportDownloadVM
import reports.ReportListVM
import reports.ReportShareVM
import reports.ReportSummaryVM
import rewards.RewardsVM
import session.SessionLoginVM
import session.SessionVM
import support.SupportVM

// Every entry is a factory-scoped ViewModel definition.
val viewModelModule = module {
    // Entries are looked up by class, so their order does not matter. Each class appears only once
    // here; a second entry for a class already listed would collide with the first.
    viewModel { SessionVM() }
    // Every constructor here takes no arguments, so nothing is injected from the Koin graph. If a
    // ViewModel gains a parameter, its lambda must supply it, for example with get(). That type
    // then needs a definition in a loaded module, or resolution fails when the ViewModel is first
    // requested rather than at startup.
    viewModel { DashboardHomeViewModel() }
    viewModel { OverviewVM() }
    viewModel { InsightsVM() }
    viewModel { OfferListVM() }
    viewModel { OfferDetailVM() }
    viewModel { OfferApplyVM() }
    viewModel { OfferStatusVM() }
    viewModel { RewardsVM() }
    viewModel { ProfileOverviewVM() }
    viewModel { ProfileEditVM() }
    viewModel { SplashVM() }
    viewModel { CreditScoreVM() }
    viewModel { ActiveLoginsVM() }
    viewModel { AccountProfileVM() }
    viewModel { AccountSettingsVM() }
    viewModel { AccountDetailsVM() }
    viewModel { AccountEditVM() }
    viewModel { ReportListVM() }
    viewModel { OnboardingVM() }
    viewModel { LoginFlowVM() }
    viewModel { PbLoginVM() }
    viewModel { SessionLoginVM() }
    viewModel { AccountDeleteVM() }
    viewModel { BureauScoreVM() }
    viewModel { AccountPreferencesVM() }
    viewModel { AccountSecurityVM() }
    viewModel { ReportDetailVM() }
    viewModel { BureauConsentVM() }
    viewModel { BureauShortAuthVm() }
    viewModel { BureauLongAuthVm() }
    viewModel { BureauReportVM() }
    viewModel { BureauSummaryVM() }
    viewModel { CardListVM() }
    viewModel { CardDetailVM() }
    viewModel { NotificationsVM() }
    viewModel { LoanListVM() }
    viewModel { LoanDetailVM() }
    viewModel { SupportVM() }
    viewModel { AdvisoryVM() }
    // OldCreditAdvisoryVM and AdvisoryVM are distinct types, so both are registered and both can
    // be resolved independently.
    viewModel { OldCreditAdvisoryVM() }
    viewModel { BureauDisputeVM() }
    viewModel { AppVM() }
    viewModel { AdvisoryDetailVM() }
    viewModel { AccountHistoryVM() }
    viewModel { BureauHistoryVM() }
    viewModel { ProfileDocumentsVM() }
    viewModel { ProfileAddressVM() }
    viewModel { CardCompareVM() }
    viewModel { ProfileEmploymentVM() }
    viewModel { BureauAccountsVM() }
    viewModel { BureauEnquiriesVM() }
    viewModel { OnboardingDetailsVM() }
    viewModel { DocumentListVM() }
    viewModel { DocumentUploadVM() }
    viewModel { DocumentViewerVM() }
    viewModel { FeedbackVM() }
    viewModel { BureauFactorsVM() }
    viewModel { ReportShareVM() }
    viewModel { BureauTrendVM() }
    viewModel { BureauDetailVM() }
    viewModel { BureauInsightsVM() }
    viewModel { BureauRefreshVM() }
    viewModel { BureauFormVM() }
    viewModel { BureauPaymentsVM() }
    viewModel { BureauOverviewVM() }
    viewModel { ConsentVM() }
    viewModel { ConsentHistoryVM() }
    viewModel { ReportDownloadVM() }
    viewModel { BureauOffersVM() }
    viewModel { LoanApplyVM() }
    viewModel { ReportSummaryVM() }
    viewModel { ReferralVM() }
}
