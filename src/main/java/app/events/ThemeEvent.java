package app.events;

/**
 * Event payload about a theme change. CustomThemeDialog treats reset as a request to reload the
 * default theme list. SettingPageActivity acts only on saved events: it reloads its theme list,
 * selects themeId unless reset is set, and re-stores its colours when themeId is the stored
 * current theme.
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
