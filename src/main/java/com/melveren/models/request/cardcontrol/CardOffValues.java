package com.melveren.models.request.cardcontrol;

/**
 * The card-control switch values the user turned off (kept by DataHelper).
 */
public class CardOffValues {
}
