/*
 * A React Native view event named topAppear, carrying an empty map to the JavaScript side for the
 * view whose tag is given to the constructor.
 */
package app.screen.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.uimanager.events.Event;

public final class TopAppearEvent extends Event<TopAppearEvent> {

    @Override
    public final String getEventName() {
        return "topAppear";
    }
    public TopAppearEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public final void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), Arguments.createMap());
    }

    @Override
    public final short getCoalescingKey() {
        return 0;
    }
}
