package app.ui.tag;

import k.c.a.d_2;

/**
 * Mutable pair of a tag string and an int value.
 */
public final class TagHolder {
    public int value;
    @d_2
    public String tag;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @d_2
    public final String getTag() {
        return this.tag;
    }

    public final void setTag(@d_2 String tag) {
        this.tag = tag;
    }

    public TagHolder(@d_2 String tag, int value) {
        super();
        this.tag = tag;
        this.value = value;
    }
}
