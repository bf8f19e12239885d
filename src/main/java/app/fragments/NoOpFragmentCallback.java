/*
 * Swipe-dismiss callback adding nothing, for dismissals needing no reaction.
 */
package app.fragments;

import app.ui3.SwipeDismissTouchListener;

public final class NoOpFragmentCallback implements SwipeDismissTouchListener.SwipeCallbacks {
}
