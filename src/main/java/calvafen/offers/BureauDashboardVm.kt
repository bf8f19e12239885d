/*
 * Declares a dashboard view model that adds nothing to BureauBaseVm.
 */
package calvafen.offers

import android.app.Application

import bureaubase.BureauBaseVm

class BureauDashboardVm(application: Application):BureauBaseVm(application){



}
