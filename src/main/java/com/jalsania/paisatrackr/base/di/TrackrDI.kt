/*
 * Declares a Koin module, utilModule, that registers no definitions.
 */
package com.jalsania.paisatrackr.base.di

import org.koin.dsl.module

object TrackrDI {
    val utilModule = module {


    }
}
