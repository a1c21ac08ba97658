/*
 * Declares the operations to apply a Style, save or export it under a name, expose a backing File,
 * and reload.
 */
package app.theme.style;

import com.example.edgelivebackground.model.Style;

import java.io.File;

import org.jetbrains.annotations.NotNull;

 public interface StyleStore {
    void applyStyle(@NotNull Style style);

    void saveStyle(@NotNull Style style, @NotNull String name);

    void exportStyle(@NotNull Style style, @NotNull String name);

    @NotNull
    File getFile();

    void reload();
}
