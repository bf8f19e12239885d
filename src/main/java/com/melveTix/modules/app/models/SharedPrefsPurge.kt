/*
 * Wraps a list of file-name-and-keys entries describing shared preference purges.
 */
package com.melveTix.modules.app.models

data class SharedPrefsPurge(val sharedPrefList:ArrayList<SharedPrefPurgeFilenameAndKeys>)
