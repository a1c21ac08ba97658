package app.events;

/**
 * Event payload about a theme change. The dialog treats reset as a request to reload the default
 * theme list, and saved and themeId are only carried along.
 */
public final class ThemeEvent {
    public int themeId;
    public boolean reset;
    public boolean saved;

    public final void setThemeId(int themeId){
        this.themeId = themeId;
    }

    public final void setReset(boolean reset){
        this.reset = reset;
    }

    public final void setSaved(boolean saved){
        this.saved = saved;
    }

    public final boolean isReset(){
        return this.reset;
    }

    public final boolean isSaved(){
        return this.saved;
    }

    public final int getThemeId(){
        return this.themeId;
    }

    /**
     * The constructor takes its arguments in the order saved, reset, themeId, which is the reverse
     * of the field order.
     */
    public ThemeEvent(boolean saved, boolean reset, int themeId){
        this.saved = saved;
        this.reset = reset;
        this.themeId = themeId;
    }
}
