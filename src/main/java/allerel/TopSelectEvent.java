package allerel;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import q8.c_2;

/**
 * React Native event carrying the selected position to the view with the given tag.
 */
public final class TopSelectEvent extends c_2<TopSelectEvent> {

    public final int position;

    public TopSelectEvent(int viewTag, int position) {
        super(viewTag);
        this.position = position;
    }

    @Override // q8.c_2
    public final void b(RCTEventEmitter rCTEventEmitter) {
        int viewTag = this.d;
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("position", this.position);
        rCTEventEmitter.receiveEvent(viewTag, "topSelect", createMap);
    }

    @Override // q8.c_2
    public final String h() {
        // This must match the name passed to receiveEvent in b.
        return "topSelect";
    }
}
