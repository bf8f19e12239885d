/*
 * Captures ArrayList<PagerModel> as a runtime type so Gson can deserialize the list.
 */
package com.calralia.paisabazar.loanapply.ui;

import com.google.gson.reflect.TypeToken;
import com.calralia.paisabazar.desboard.model.PagerModel;

import java.util.ArrayList;

class PagerModelTypeToken extends TypeToken<ArrayList<PagerModel>> {
}
