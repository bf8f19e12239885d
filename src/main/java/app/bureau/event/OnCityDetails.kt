/*
 * UI event carrying one CityData.City; equal cities make equal events.
 */
package app.bureau.event

import com.calralia.paisabazar.calvafen.model.v1.CityData
import events.UiEvent

data class OnCityDetails(val cityData: CityData.City) : UiEvent()
