/*
 * Mutable pair of a string tag and an int value, both set in the constructor and changeable
 * through setters.
 */
package app.ui.tag;

import org.jetbrains.annotations.NotNull;

public final class TagHolder {
    public int value;
    @NotNull
    public String tag;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    public final void setTag(@NotNull String tag) {
        this.tag = tag;
    }

    public TagHolder(@NotNull String tag, int value) {
        super();
        this.tag = tag;
        this.value = value;
    }
}
