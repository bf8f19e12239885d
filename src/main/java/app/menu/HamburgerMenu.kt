/*
 * Builds the ordered list of navigation-drawer entries. Top-level entries carry a productName,
 * group headers are expandable with no productName, and each child sets parentName to its header's
 * resolved title text, so list order and string resources together define the tree. Two caller
 * flags and two remote-config switches decide which optional entries and groups appear; the rest
 * are added on every call.
 */
package app.menu

import android.content.Context
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import navdrawer.NavDrawerItem

class HamburgerMenu {
    /**
     * A named companion, so callers reach buildItems through HamburgerMenu without creating an
     * instance.
     */
    companion object Builder {

        /**
         * Returns a new list each call; context is used only to resolve header titles. With both
         * flags false and both switches off the list holds 25 entries; with all of them on it
         * holds 33 (articles 1, mutual funds 2, investment 4, consent 1).
         */
        fun buildItems(context: Context, showWhatsappConsent: Boolean, showMutualFunds: Boolean): ArrayList<NavDrawerItem> = arrayListOf<NavDrawerItem>().apply {
            // The header entry is marked by parentName alone and has no productName.
            add(NavDrawerItem(title = R.string.header).apply { parentName = "PB_NAV_HEADER" })
            add(NavDrawerItem(title = R.string.home, resId = R.drawable.ic_icon_home,
                    productName = "HOME"))
            add(NavDrawerItem(title = R.string.manage_application,
                    resId = R.drawable.ic_hamburger_apply, productName = "MA"))
            add(NavDrawerItem(title = R.string.bureau, productName = "BUREAU")
                    .apply {
                        resId = R.drawable.ic_hamburger_bureau
                    })
            add(NavDrawerItem(title = R.string.menu_items_credit_cards,
                    resId = R.drawable.ic_hamburger_cc, productName = "CC"))
            // Group headers like this one get no productName. Children link to them only through the
            // resolved title text.
            val loans = NavDrawerItem(title = R.string.applyForLoan).apply {
                isExpandable = true
                resId = R.drawable.ic_hamburger_loan
            }
            add(loans)
            add(NavDrawerItem(title = R.string.locker_loan, productName = "PL").apply {
                // parentName holds the header's displayed text, so header titles must differ for
                // each child to land under the right group.
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(title = R.string.business, productName = "BL").apply {
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(title = R.string.home_loan, productName = "HL").apply {
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(title = R.string.gold, productName = "GL").apply {
                parentName = context.getString(loans.title)
            })
            add(NavDrawerItem(title = R.string.lap, productName = "LAP").apply {
                parentName = context.getString(loans.title)
            })

            // Articles appear only when the app config enables them, as a top-level entry after
            // the loan group.
            if (AppRemoteConfig.getAppConfig().isEnableHamburgerArticles)
                add(NavDrawerItem(title = R.string.article, productName = "ARTICLES", resId = R.drawable.ic_icon_article))

            // The mutual funds header and its single child are added only together, both
            // controlled by the caller's flag.
            if (showMutualFunds) {
                val mutualFunds = NavDrawerItem(title = R.string.header_mutual_funds).apply {
                    resId = R.drawable.ic_hamburger_mf
                    isExpandable = true
                }
                add(mutualFunds)
                add(NavDrawerItem(title = R.string.mutual_funds, productName = "MF").apply {
                    parentName = context.getString(mutualFunds.title)
                })
            }

            // The investment header and its children are added or left out together.
            val investment = NavDrawerItem(title = R.string.investment)
                    .apply {
                        resId = R.drawable.ic_hamburger_invest
                        isExpandable = true
                    }
            if (AppRemoteConfig.enableInvestmentHamburger) {
                add(investment)


            add(NavDrawerItem(title = R.string.savings_accounts, productName = "SA").apply {
                parentName = context.getString(investment.title)
            })
            add(NavDrawerItem(title = R.string.menu_items_fixed_deposits, productName = "FD").apply {
                parentName = context.getString(investment.title)
            })
            add(NavDrawerItem(title = R.string.digital_gold, productName = "DG").apply {
                parentName = context.getString(investment.title)
            })
            }

            val calculate = NavDrawerItem(title = R.string.calculate)
                    .apply {
                        resId = R.drawable.ic_hamburger_calculator
                        isExpandable = true
                    }
            // The calculate group is always present, with the calculator and IFSC finder as its
            // children.
            add(calculate)
            add(NavDrawerItem(title = R.string.calculator, productName = "CALCULATOR").apply {
                parentName = context.getString(calculate.title)
            })
            add(NavDrawerItem(title = R.string.find_ifsc, productName = "IFSC FINDER").apply {
                parentName = context.getString(calculate.title)
            })

            val more = NavDrawerItem(title = R.string.more).apply {
                resId = R.drawable.ic_hamburger_more
                isExpandable = true
            }
            add(more)

            if (showWhatsappConsent) {
                // The switch shows as on only when the stored consent status is exactly the string
                // "true"; null or any other value shows it off.
                val isWhatsappConsentSelected = AppPrefs.consentStatus == "true"
                add(NavDrawerItem(title = R.string.whatsapp_consent_bureau, productName = "WHATSAPP CONSENT BUREAU")
                        .apply {
                            parentName = context.getString(more.title)
                            isSwitchSelected = isWhatsappConsentSelected
                        })
            }
            // Rate us and the entries after it are always added under More, so More has children
            // even when the consent row is hidden.
            add(NavDrawerItem(title = R.string.rate_us, productName = "RATE US").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(title = R.string.share, productName = "SHARE").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(title = R.string.privacy_policy, productName = "PRIVACY POLICY").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(title = R.string.our_partners, productName = "OUR PARTNERS").apply {
                parentName = context.getString(more.title)
            })
            add(NavDrawerItem(title = R.string.about, productName = "ABOUT").apply {
                parentName = context.getString(more.title)
            })

            val help = NavDrawerItem(title = R.string.help_support)
                    .apply {
                        resId = R.drawable.ic_icon_help
                        isExpandable = true
                    }
            add(help)
            add(NavDrawerItem(title = R.string.feedback, productName = "FEEDBACK").apply {
                parentName = context.getString(help.title)
            })
            add(NavDrawerItem(title = R.string.grievance_redressal_officer, productName = "GRIEVANCE_REDRESSAL_OFFICER").apply {
                parentName = context.getString(help.title)
            })
            add(NavDrawerItem(title = R.string.support, productName = "SUPPORT").apply {
                parentName = context.getString(help.title)
            })

            // Log out is the last entry, top level with its own icon.
            add(NavDrawerItem(title = R.string.logout,
                    resId = R.drawable.ic_hamburger_logout, productName = "LOG OUT"))
        }
    }
}
