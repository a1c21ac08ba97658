package app.theme.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * The file name in folder under dir, with the extension added when name lacks it. The folder
     * is created; the file itself is left to the writer.
     */
    public static File createFile(File dir, String folder, String name, String extension) {
        File parent = new File(dir, folder);
        // The result of mkdirs is ignored. If it fails, opening the returned file fails later.
        parent.mkdirs();
        // With extension "png": "a" becomes "a.png" and "a.png" stays as it is. "a.PNG" becomes
        // "a.PNG.png", because the check is case-sensitive.
        String fileName = name.endsWith("." + extension) ? name : name + "." + extension;
        return new File(parent, fileName);
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFile(File file) {
        try (InputStream stream = new FileInputStream(file)) {
            return readStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A read failure gives null. An unknown rawId throws Resources.NotFoundException, which isn't
     * caught.
     */
    public static String readRawResource(Context context, int rawId) {
        try (InputStream stream = context.getResources().openRawResource(rawId)) {
            return readStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readStream(InputStream stream) throws IOException {
        // Reads the whole stream into memory and decodes it as UTF-8, whatever the platform
        // default is.
        return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
    }
}
