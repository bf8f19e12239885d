package creditreport

/**
 * Host of the credit report's navigation drawer, handed to the drawer adapters (NavDrawerItemAdapter,
 * NavDrawerParentAdapter, NavDrawerChildAdapter); their click listeners call the host's own
 * onHamburgerItemSelected.
 */
interface NavDrawerListener
