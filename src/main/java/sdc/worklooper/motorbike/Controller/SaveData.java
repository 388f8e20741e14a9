/*
 * Reads and writes settings and a five-entry high-score table in the libGDX preferences store
 * named speed_racing. The store is opened on first use and cached, and every setter writes its
 * value and flushes at once. Missing keys fall back to defaults: sound and music on, volume 0.5,
 * and names and scores from Setting.names and Setting.scores.
 */
package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SaveData {
    private static final String PREF_MUSIC_ENABLE = "music.enable";
    private static final String PREF_SOUND_ENABLE = "sound.enable";
    private static final String PREF_VOLUME = "volume";
    private static final String PREF_PLAYER_SCORE = "player_score";
    private static final String PREF_PLAYER_NAME = "player_name";

    private static final String PREF_NAME = "speed_racing";
    private Preferences pref;

    /**
     * Because the store opens lazily, Gdx.app must exist by the first call, not when SaveData is
     * built.
     */
    protected Preferences getPrefs() {
        if (pref == null) pref = Gdx.app.getPreferences(PREF_NAME);
        return pref;
    }

    public boolean isSoundEnable() {
        return getPrefs().getBoolean(PREF_SOUND_ENABLE, true);
    }

    public void setSoundEnable(boolean enable) {
        getPrefs().putBoolean(PREF_SOUND_ENABLE, enable);
        getPrefs().flush();
    }

    public boolean isMusicEnable() {
        return getPrefs().getBoolean(PREF_MUSIC_ENABLE, true);
    }

    public void setMusicEnable(boolean enable) {
        getPrefs().putBoolean(PREF_MUSIC_ENABLE, enable);
        getPrefs().flush();
    }

    public float getVolume() {
        return getPrefs().getFloat(PREF_VOLUME, 0.5f);
    }

    public void setVolume(float volume) {
        getPrefs().putFloat(PREF_VOLUME, volume);
        getPrefs().flush();
    }

    public String[] getPlayerName() {
        String[] temp = new String[5];
        for (int i = 0; i < 5; i++) {
            // Keys are numbered from 1, so slot 0 reads player_name1 and slot 4 reads
            // player_name5; Setting.names needs at least five entries.
            temp[i] = getPrefs().getString(PREF_PLAYER_NAME + (i + 1), Setting.names[i]);
        }
        return temp;
    }

    public void setPlayerName(String[] player) {
        // Writes as many slots as the array holds, though getPlayerName reads only the first five
        // keys. Flushing inside the loop persists each slot as it is written.
        for (int i = 0; i < player.length; i++) {
            getPrefs().putString(PREF_PLAYER_NAME + (i + 1), player[i]);
            getPrefs().flush();
        }
    }

    public int[] getPlayerScore() {
        int[] temp = new int[5];
        for (int i = 0; i < 5; i++) {
            temp[i] = getPrefs().getInteger(PREF_PLAYER_SCORE + (i + 1), Setting.scores[i]);
        }
        return temp;
    }

    public void setPlayerScore(int[] player) {
        for (int i = 0; i < player.length; i++) {
            getPrefs().putInteger(PREF_PLAYER_SCORE + (i + 1), player[i]);
            getPrefs().flush();
        }
    }
}
