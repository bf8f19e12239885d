// Stand-in for react-native-document-picker's module (npm package, not served on Maven): "pick"
// opens the system document chooser (ACTION_GET_CONTENT) for the given MIME types and resolves the
// promise with the picked uri when the chooser returns, or rejects with DOCUMENT_PICKER_CANCELED.
package io.github.elyx0.reactnativedocumentpicker;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentPickerModule extends ReactContextBaseJavaModule {
    public static final int READ_REQUEST_CODE = 41;
    private Promise pending;

    public DocumentPickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode != READ_REQUEST_CODE || pending == null) return;
                Promise p = pending;
                pending = null;
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Map<String, Object> doc = new HashMap<>();
                    doc.put("uri", data.getData().toString());
                    doc.put("type", data.getType());
                    List<Object> list = new ArrayList<>();
                    list.add(doc);
                    p.resolve(list);
                } else {
                    p.reject("DOCUMENT_PICKER_CANCELED", "User canceled document picker");
                }
            }
        });
    }

    @Override
    public String getName() {
        return "RNDocumentPicker";
    }

    @ReactMethod
    public void pick(ReadableMap args, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("NO_ACTIVITY_ERROR", "Current activity does not exist");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (args != null && args.hasKey("type")) {
            ReadableArray types = args.getArray("type");
            if (types != null && types.size() > 0) {
                String[] mimes = new String[types.size()];
                for (int i = 0; i < types.size(); i++) mimes[i] = types.getString(i);
                intent.setType(mimes.length == 1 ? mimes[0] : "*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
            }
        }
        pending = promise;
        activity.startActivityForResult(intent, READ_REQUEST_CODE, null);
    }
}
