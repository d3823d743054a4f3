/*
 * Loads a whole asset file as text, line by line, for callers to parse further.
 */
package resource;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AssetReader {
    /** The UTF-8 text of an asset file, or null when it cannot be read. */
    public static StringBuffer readText(Context context, String fileName) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line breaks, so each line gets '\n' back; a non-empty file
                // therefore always ends in one.
                sb.append(line).append('\n');
            }
            return sb;
        } catch (IOException e) {
            return null;
        }
    }
}
