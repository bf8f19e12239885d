/*
 * Carries a selected position from a native view to React Native: it is built from a view tag and
 * a position, and dispatching it sends a "topSelect" event whose map holds that position under the
 * key "position".
 */
package allerel;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.uimanager.events.Event;

public final class TopSelectEvent extends Event<TopSelectEvent> {

    /**
     * Sent to JavaScript unchanged, with no range check here.
     */
    public final int position;

    public TopSelectEvent(int viewTag, int position) {
        super(viewTag);
        this.position = position;
    }

    @Override
    public final void dispatch(RCTEventEmitter rCTEventEmitter) {
        int viewTag = getViewTag();
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("position", this.position);
        rCTEventEmitter.receiveEvent(viewTag, "topSelect", createMap);
    }

    @Override
    public final String getEventName() {
        // This must match the name passed to receiveEvent in dispatch.
        return "topSelect";
    }
}
