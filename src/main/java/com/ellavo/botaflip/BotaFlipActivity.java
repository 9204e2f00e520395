package com.ellavo.botaflip;

import android.app.Activity;
import android.os.Bundle;

import com.ellavo.botaflip.mischief.manager.MischiefManager;
import com.ellavo.botaflip.properties.BotaFlipProperties;
import com.ellavo.pan.mischief.manager.GringottsBanner;

/**
 * Starts the game: the manager's GL view fills the screen, and the activity's life cycle and back
 * key are passed on to it.
 */
public class BotaFlipActivity extends Activity {

    private MischiefManager mischiefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mischiefManager = new MischiefManager(this);
        setContentView(new GringottsBanner(mischiefManager.getView(), this, new BotaFlipProperties()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mischiefManager.getLumos().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mischiefManager.getLumos().onResume();
    }

    @Override
    public void onBackPressed() {
        mischiefManager.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mischiefManager.getRemembrall().kill();
        super.onDestroy();
    }
}
