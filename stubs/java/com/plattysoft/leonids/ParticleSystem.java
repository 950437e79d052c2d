// Stand-in for com.plattysoft.leonids.ParticleSystem (Leonids particle library, not served by the
// registry). Own code written from LuckyCardActivity's calls: emits images from an edge or area of
// an emitter view over the activity's content, and animates them with the library's initializers
// (speed, rotation speed, acceleration) and modifiers (fade-out), kept in the app's source, until each
// particle's time to live is over; then the drawing layer is removed.
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.plattysoft.leonids.initializers.ParticleInitializer;
import com.plattysoft.leonids.initializers.RadialPositionInitializer;
import com.plattysoft.leonids.initializers.RandomFloatInitializer;
import com.plattysoft.leonids.initializers.RangedSpeedInitializer;
import com.plattysoft.leonids.modifiers.IntRangeModifier;
import com.plattysoft.leonids.modifiers.ParticleModifier;

public class ParticleSystem {

    // about 60 frames a second
    private static final long FRAME_MILLIS = 16;

    private final Activity mActivity;
    private final ViewGroup mParentView;
    private final int mMaxParticles;
    private final long mTimeToLive;
    private final float mDpToPx;
    private final Random mRandom = new Random();

    private final ArrayList<Particle> mParticles = new ArrayList<>();
    private final ArrayList<Particle> mActiveParticles = new ArrayList<>();
    private final List<ParticleInitializer> mInitializers = new ArrayList<>();
    private final List<ParticleModifier> mModifiers = new ArrayList<>();

    private int mEmitterXMin;
    private int mEmitterXMax;
    private int mEmitterYMin;
    private int mEmitterYMax;
    private float mParticlesPerMillisecond;
    private long mEmittingTime;
    private int mEmitted;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;
    private View mDrawingView;

    /**
     * Up to maxParticles images of the drawable resource drawableRedId, each living timeToLive ms,
     * drawn over the activity's content view.
     */
    public ParticleSystem(Activity a, int maxParticles, int drawableRedId, long timeToLive) {
        mActivity = a;
        mParentView = a.findViewById(android.R.id.content);
        mMaxParticles = maxParticles;
        mTimeToLive = timeToLive;
        mDpToPx = a.getResources().getDisplayMetrics().density;
        Drawable drawable = ContextCompat.getDrawable(a, drawableRedId);
        Bitmap bitmap = toBitmap(drawable);
        for (int i = 0; i < mMaxParticles; i++) {
            mParticles.add(new Particle(bitmap));
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int h = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Speed between minSpeed and maxSpeed (dp per ms) in a direction between minAngle and maxAngle
     * degrees (0 points right, 90 down).
     */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mInitializers.add(new RadialPositionInitializer(speedMin * mDpToPx, speedMax * mDpToPx, minAngle, maxAngle));
        return this;
    }

    /** Spin in degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        mInitializers.add(new RandomFloatInitializer(rotationSpeed, rotationSpeed));
        return this;
    }

    /** Acceleration in dp per ms squared, pointing angle degrees (90 is down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        mInitializers.add(new RangedSpeedInitializer(acceleration * mDpToPx, acceleration * mDpToPx, angle, angle));
        return this;
    }

    /** Each particle fades out linearly over the last milisecondsBeforeEnd ms of its life. */
    public ParticleSystem setFadeOut(long milisecondsBeforeEnd) {
        mModifiers.add(new IntRangeModifier(255, 0, mTimeToLive - milisecondsBeforeEnd, mTimeToLive));
        return this;
    }

    /**
     * Emits particlesPerSecond particles for emittingTime ms from the emitter view: from its edge
     * named by gravity (Gravity.TOP, BOTTOM, LEFT, RIGHT, CENTER...), along the whole of the other
     * axis when gravity names no position on it.
     */
    public void emit(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
        configureEmitter(emitter, gravity);
        mParticlesPerMillisecond = particlesPerSecond / 1000f;
        mEmittingTime = emittingTime;
        mEmitted = 0;
        startAnimator(emittingTime + mTimeToLive);
    }

    private void configureEmitter(View emitter, int gravity) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        int[] parentLocation = new int[2];
        mParentView.getLocationInWindow(parentLocation);
        int left = location[0] - parentLocation[0];
        int top = location[1] - parentLocation[1];
        int width = emitter.getWidth();
        int height = emitter.getHeight();

        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            mEmitterXMin = mEmitterXMax = left;
        } else if (horizontal == Gravity.RIGHT) {
            mEmitterXMin = mEmitterXMax = left + width;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            mEmitterXMin = mEmitterXMax = left + width / 2;
        } else {
            mEmitterXMin = left;
            mEmitterXMax = left + width;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            mEmitterYMin = mEmitterYMax = top;
        } else if (vertical == Gravity.BOTTOM) {
            mEmitterYMin = mEmitterYMax = top + height;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            mEmitterYMin = mEmitterYMax = top + height / 2;
        } else {
            mEmitterYMin = top;
            mEmitterYMax = top + height;
        }
    }

    private void startAnimator(final long totalTime) {
        mDrawingView = new ParticleField(mActivity);
        mParentView.addView(mDrawingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final long startUptime = SystemClock.uptimeMillis();
        mTick = new Runnable() {
            @Override
            public void run() {
                long millis = SystemClock.uptimeMillis() - startUptime;
                onUpdate(Math.min(millis, totalTime));
                if (millis >= totalTime) {
                    cleanup();
                } else {
                    mHandler.postDelayed(this, FRAME_MILLIS);
                }
            }
        };
        mTick.run();
    }

    private void onUpdate(long millis) {
        // emit what is due up to this time
        long emitUntil = Math.min(millis, mEmittingTime);
        while (mEmitted < (int) (emitUntil * mParticlesPerMillisecond) && !mParticles.isEmpty()) {
            long startTime = (long) (mEmitted / mParticlesPerMillisecond);
            activateParticle(startTime);
            mEmitted++;
        }
        for (int i = mActiveParticles.size() - 1; i >= 0; i--) {
            Particle p = mActiveParticles.get(i);
            if (!p.update(millis)) {
                mActiveParticles.remove(i);
                mParticles.add(p);
            }
        }
        mDrawingView.postInvalidate();
    }

    private void activateParticle(long startTime) {
        Particle p = mParticles.remove(0);
        p.reset();
        for (ParticleInitializer initializer : mInitializers) {
            initializer.initialize(p, mRandom);
        }
        float x = mEmitterXMin + (mEmitterXMax > mEmitterXMin ? mRandom.nextInt(mEmitterXMax - mEmitterXMin) : 0);
        float y = mEmitterYMin + (mEmitterYMax > mEmitterYMin ? mRandom.nextInt(mEmitterYMax - mEmitterYMin) : 0);
        p.activate(startTime, x, y, mTimeToLive, mModifiers);
        mActiveParticles.add(p);
    }

    private void cleanup() {
        mParentView.removeView(mDrawingView);
        mParticles.addAll(mActiveParticles);
        mActiveParticles.clear();
    }

    // the transparent layer the particles are drawn on
    private class ParticleField extends View {
        ParticleField(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Particle p : mActiveParticles) {
                p.draw(canvas);
            }
        }
    }
}
