/*
 * Pairs one shared preferences file name with the keys listed for purging.
 */
package com.melveTix.modules.app.models

data class SharedPrefPurgeFilenameAndKeys(val sharedPrefFileName:String, val keysList:ArrayList<String>)
