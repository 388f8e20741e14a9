/*
 * Android entry activity that goes full screen with the screen kept on. It embeds the libGDX
 * MotorBike game view, with the accelerometer enabled, into the main layout's frame, then starts
 * loading a banner ad shown beside it.
 */
package sdc.worklooper.motorbike;

import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication {
    MotorBike game;
    Handler noticeHandler;
    FrameLayout frameLayout;
    AdView adView;

    private PowerManager.WakeLock wl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //ẩn tiêu đề và ẩn status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //giữ sáng màn hình
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = true;

        noticeHandler = new Handler();

        // Comes after requestWindowFeature, which Android accepts only before the content view is
        // set.
        setContentView(R.layout.main);
        frameLayout = findViewById(R.id.main_frame);
        game = new MotorBike();
        // The game's view is added inside the frame instead of being set as the whole content, so
        // the layout's ad view stays on screen with it.
        frameLayout.addView(initializeForView(game, config));

        adView = findViewById(R.id.adview);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest());
    }
}
