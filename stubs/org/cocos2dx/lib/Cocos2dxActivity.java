// Stand-in for the Cocos2d-x engine, which can't be had here: an Activity whose frame layout holds
// a GLSurfaceView with no renderer, so the game's Android code can run without the engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        mGLSurfaceView = new GLSurfaceView(this);
        mFrameLayout.addView(mGLSurfaceView);
        setContentView(mFrameLayout);
    }

    public GLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }
}
