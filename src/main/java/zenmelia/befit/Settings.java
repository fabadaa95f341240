/*
 * Keeps the voice-prompt and social-sharing flags in memory, backed by a private preferences file
 * named after the class. load reads both with defaults, and each setter updates the field and
 * writes the value at once with commit.
 */
package zenmelia.befit;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    private static final String PREFS_NAME = Settings.class.getName();
    private static final String KEY_VOICE = "KEY_VOICE";
    private static final String KEY_SHARING = "KEY_SHARING";
    private Context mContext;
    /**
     * Both flags stay false, the Java default, until load runs, so the getters read false before
     * that.
     */
    private boolean mVoicePromptsEnabled;
    private boolean mSocialSharingEnabled;

    public Settings(Context context) {
        mContext = context;
    }

    private SharedPreferences.Editor getEditor() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
    }

    public void load() {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With nothing stored, voice prompts default to on and sharing to off.
        mVoicePromptsEnabled = preferences.getBoolean(KEY_VOICE, true);
        mSocialSharingEnabled = preferences.getBoolean(KEY_SHARING, false);
    }

    public void setVoicePromptsEnabled(boolean enabled) {
        mVoicePromptsEnabled = enabled;
        // commit writes synchronously, so the stored value is in place when the setter returns.
        getEditor().putBoolean(KEY_VOICE, enabled).commit();
    }

    public void setSocialSharingEnabled(boolean enabled) {
        mSocialSharingEnabled = enabled;
        getEditor().putBoolean(KEY_SHARING, enabled).commit();
    }

    public boolean areVoicePromptsEnabled() {
        return mVoicePromptsEnabled;
    }

    public boolean isSocialSharingEnabled() {
        return mSocialSharingEnabled;
    }
}
