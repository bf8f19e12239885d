// Stand-in for react-native-code-push's exception (npm package, not served on Maven): thrown when
// the bundle location is asked for before a CodePush instance exists.
package com.microsoft.codepush.react;

public class CodePushNotInitializedException extends RuntimeException {
    public CodePushNotInitializedException() {
        super("A CodePush instance has not been created yet. Have you added it to your app's list of ReactPackages?");
    }
}
