/*
 * Registers the document picker with React Native. Each createNativeModules call returns a new
 * mutable list holding one DocumentPickerModule bound to the given context, while
 * createViewManagers returns an empty immutable list, so the package adds no views.
 */
package iy;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import io.github.elyx0.reactnativedocumentpicker.DocumentPickerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public final class DocumentPickerPackage implements ReactPackage {

	@Override
	public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		List<NativeModule> list = new ArrayList<>();
		list.add(new DocumentPickerModule(reactContext));
		return list;
	}

	@Override
	public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
		return Collections.emptyList();
	}
}
