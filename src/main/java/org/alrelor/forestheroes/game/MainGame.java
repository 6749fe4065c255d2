/*
 * Boots the game: create() prepares save data and settings, starts loading every asset through
 * DataAssets and shows a LoadingScreen, which takes over from there. The public request methods
 * never do the work themselves. Each posts a message code to a Handler whose switch dispatches on
 * that code, so the handling runs on the Handler's thread rather than the caller's. dispose()
 * frees the shared assets before the base Game tears down the current screen.
 */
package org.alrelor.forestheroes.game;

import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Game;
import com.alrelor.forestheroes.activity.MainActivity;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameSave;
import org.alrelor.forestheroes.screen.LoadingScreen;
import org.alrelor.forestheroes.util.GameUtil;
import org.alrelor.forestheroes.util.Setting;

public class MainGame extends Game {

    public MainActivity mainActivity = null;

    /**
     * These are the message codes for the Handler switch; they must stay distinct because msg.what
     * alone picks the case.
     */
    private final int HANDLER_SHOWLEADERBOARD_LEVEL = 208;
    private final int HANDLER_SHOWLEADERBOARD_ALL = 209;
    private final int HANDLER_ACHIEVEMENT = 207;

    private final int HANDLER_INITADSUTIL = 206;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs MainGame, so queued
     * requests are handled on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_SHOWLEADERBOARD_LEVEL:

                    break;
                case HANDLER_SHOWLEADERBOARD_ALL:
                    break;
                case HANDLER_ACHIEVEMENT:
                    break;
                case HANDLER_INITADSUTIL:
                    break;
            }
        }
    };

    public MainGame(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void create() {
        //save
        GameSave.initGameSave(mainActivity);
        Setting.load();
        //assets
        DataAssets.initDataAssets();
        DataAssets.getAssets().startToLoadAllData();
        setScreen(new LoadingScreen(this));
        
        GameUtil.checkAllDate(mainActivity, this, false, true);

    }

    public void showLeaderboard(String modeCode) {
        handler.sendEmptyMessage(HANDLER_SHOWLEADERBOARD_LEVEL);
    }
    public void showAllLeaderboard() {
        handler.sendEmptyMessage(HANDLER_SHOWLEADERBOARD_ALL);
    }
    public void initAdsUtil() {
        handler.sendEmptyMessage(HANDLER_INITADSUTIL);
    }

    @Override
    public void dispose() {
        DataAssets.getAssets().dispose();
        super.dispose();
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

}
