/*
 * Base activity for reward video screens. On creation it copies the player, app, platform and
 * ad-type extras from the launching intent into protected fields. A missing int extra reads as 0
 * and a missing string as null. Without an intent, every field keeps its default.
 */
package com.selronix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppRewardVideoActivity extends Activity {
    private static final String TAG = "AppRewardVideoActivity";

    protected String playerID;
    protected String appid;
    protected String platform;
    protected int type;
    protected int gameType;
    protected int playType;
    protected int episodeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();

        if(intent!=null){
            playerID = intent.getStringExtra("playerID");
            appid = intent.getStringExtra("appid");
            platform = intent.getStringExtra("platform");
            type = intent.getIntExtra("type", 0);
            gameType = intent.getIntExtra("gameType", 0);
            playType = intent.getIntExtra("playType", 0);
            episodeID = intent.getIntExtra("episodeID", 0);
        }

    }
}
