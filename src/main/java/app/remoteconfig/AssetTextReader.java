/*
 * Loads the bundled asset named default_top_spending into one string, reading it line by line, and
 * returns an empty or partial string if opening or reading fails.
 */
package app.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetTextReader {

    // Read errors are ignored; whatever was read so far is returned.
    @NonNull
    public static String readAssetText(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream stream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String assetName = "default_top_spending";
        try {
            stream = context.getResources().getAssets().open(assetName, 1);
            inputStreamReader = new InputStreamReader(stream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line terminators and none are added back, so the lines are joined
                // with no separator: "a\nb" becomes "ab".
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Each close is null-checked because the failure may come before any wrapper was
            // created; an exception in one close skips the later ones.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return stringBuilder.toString();
    }
}
