package app.menu

import android.content.Context
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import navdrawer.NavDrawerItem

class HamburgerMenu {
    companion object Builder {

        /**
         * Entries come out in display order. Each child names its group through parentName, set to
         * the group's title text resolved from context, and follows its group header directly.
         */
        fun buildItems(context: Context, showWhatsappConsent: Boolean, showMutualFunds: Boolean): ArrayList<NavDrawerItem> = arrayListOf<NavDrawerItem>().apply {
            // The header entry is marked by parentName alone and has no itemId.
            add(NavDrawerItem(titleId = R.string.header).apply { parentName = "PB_NAV_HEADER" })
            add(NavDrawerItem(titleId = R.string.home, resId = R.drawable.ic_icon_home,
                    itemId = "HOME"))
            add(NavDrawerItem(titleId = R.string.manage_application,
                    resId = R.drawable.ic_hamburger_apply, itemId = "MA"))
            add(NavDrawerItem(titleId = R.string.bureau, itemId = "BUREAU")
                    .apply {
                        resId = R.drawable.ic_hamburger_bureau
                    })
            add(NavDrawerItem(titleId = R.string.menu_items_credit_cards,
                    resId = R.drawable.ic_hamburger_cc, itemId = "CC"))
            // Group headers like this one get no itemId. Children link to them only through the
            // resolved title text.
            val loans = NavDrawerItem(titleId = R.string.applyForLoan).apply {
                isExpandable = true
                resId = R.drawable.ic_hamburger_loan
            }
            add(loans)
            add(NavDrawerItem(titleId = R.string.locker_loan, itemId = "PL").apply {
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(titleId = R.string.business, itemId = "BL").apply {
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(titleId = R.string.home_loan, itemId = "HL").apply {
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(titleId = R.string.gold, itemId = "GL").apply {
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(titleId = R.string.lap, itemId = "LAP").apply {
                parentName = context.getString(loans.title)
            })

            // The articles entry appears only when the remote config flag is on.
            if (AppRemoteConfig.appConfig.isEnableHamburgerArticles)
                add(NavDrawerItem(titleId = R.string.article, itemId = "ARTICLES", resId = R.drawable.ic_icon_article))

            // The mutual funds header and its single child are added or left out together.
            if (showMutualFunds) {
                val mutualFunds = NavDrawerItem(titleId = R.string.header_mutual_funds).apply {
                    resId = R.drawable.ic_hamburger_mf
                    isExpandable = true
                }
                add(mutualFunds)
                add(NavDrawerItem(titleId = R.string.mutual_funds, itemId = "MF").apply {
                    parentName = context.getString(mutualFunds.title)
                })
            }

            // The investment item is built before the check below because the children after it
            // read its title either way.
            val investment = NavDrawerItem(titleId = R.string.investment)
                    .apply {
                        resId = R.drawable.ic_hamburger_invest
                        isExpandable = true
                    }
            if (AppRemoteConfig.getEnableInvestmentHamburger())
                add(investment)


            add(NavDrawerItem(titleId = R.string.savings_accounts, itemId = "SA").apply {
                parentName = context.getString(investment.title)
            })
            add(NavDrawerItem(titleId = R.string.menu_items_fixed_deposits, itemId = "FD").apply {
                parentName = context.getString(investment.title)
            })
            add(NavDrawerItem(titleId = R.string.digital_gold, itemId = "DG").apply {
                parentName = context.getString(investment.title)
            })

            val calculate = NavDrawerItem(titleId = R.string.calculate)
                    .apply {
                        resId = R.drawable.ic_hamburger_calculator
                        isExpandable = true
                    }
            add(calculate)
            add(NavDrawerItem(titleId = R.string.calculator, itemId = "CALCULATOR").apply {
                parentName = context.getString(calculate.title)
            })
            add(NavDrawerItem(titleId = R.string.find_ifsc, itemId = "IFSC FINDER").apply {
                parentName = context.getString(calculate.title)
            })

            // The more header always goes in, even when its optional consent row is left out.
            val more = NavDrawerItem(titleId = R.string.more).apply {
                resId = R.drawable.ic_hamburger_more
                isExpandable = true
            }
            add(more)

            // When shown, the WhatsApp consent row is the first child of the more group.
            if (showWhatsappConsent) {
                // The switch starts on only when the stored value is exactly the string "true".
                // Any other value leaves it off.
                val isWhatsappConsentSelected = AppPrefs.getInstance().consentStatus2 == "true"
                add(NavDrawerItem(titleId = R.string.whatsapp_consent_bureau, itemId = "WHATSAPP CONSENT BUREAU")
                        .apply {
                            parentName = context.getString(more.title)
                            isSwitchSelected = isWhatsappConsentSelected
                        })
            }
            add(NavDrawerItem(titleId = R.string.rate_us, itemId = "RATE US").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(titleId = R.string.share, itemId = "SHARE").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(titleId = R.string.privacy_policy, itemId = "PRIVACY POLICY").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(titleId = R.string.our_partners, itemId = "OUR PARTNERS").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(titleId = R.string.about, itemId = "ABOUT").apply {
                parentName = context.getString(more.title)
            })

            val help = NavDrawerItem(titleId = R.string.help_support)
                    .apply {
                        resId = R.drawable.ic_icon_help
                        isExpandable = true
                    }
            add(help)
            add(NavDrawerItem(titleId = R.string.feedback, itemId = "FEEDBACK").apply {
                parentName = context.getString(help.title)
            })
            add(NavDrawerItem(titleId = R.string.grievance_redressal_officer, itemId = "GRIEVANCE_REDRESSAL_OFFICER").apply {
                parentName = context.getString(help.title)
            })
            add(NavDrawerItem(titleId = R.string.support, itemId = "SUPPORT").apply {
                parentName = context.getString(help.title)
            })

            // Log out is always the last entry.
            add(NavDrawerItem(titleId = R.string.logout,
                    resId = R.drawable.ic_hamburger_logout, itemId = "LOG OUT"))
        }
    }
}
