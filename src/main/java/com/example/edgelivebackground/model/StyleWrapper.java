package com.example.edgelivebackground.model;

import java.util.List;

/**
 * The style list file as Gson reads it: {"data": [...]}.
 */
public final class StyleWrapper {
    /**
     * Null when the file has no "data" field, since Gson leaves missing fields unset.
     */
    public List<Style> data;

    public List<Style> getData() {
        return data;
    }
}
