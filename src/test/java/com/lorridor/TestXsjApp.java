package com.lorridor;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric: SoLoader in test mode, the real XsjApp start,
 * then Fresco again with its native code disabled. Nothing else.
 */
public class TestXsjApp extends XsjApp {

    @Override
    public void onCreate() {
        // Set before super.onCreate, so the app's own start already runs in test mode.
        SoLoader.setInTestMode();
        super.onCreate();
        // This second initialization replaces the pipeline the app configured with one that uses
        // no native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
