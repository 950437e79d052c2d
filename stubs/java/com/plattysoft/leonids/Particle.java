// Stand-in for com.plattysoft.leonids.Particle (Leonids particle library, not served by the
// registry). Own code written from the fields that the library's modifiers and initializers, kept
// in the app's source, set: one image that moves from its start point with a speed and an acceleration,
// spins, scales and fades over its time to live.
package com.plattysoft.leonids;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

import com.plattysoft.leonids.modifiers.ParticleModifier;

public class Particle {

    public float mCurrentX;
    public float mCurrentY;
    public float mScale = 1f;
    public int mAlpha = 255;
    public float mInitialRotation = 0f;
    public float mRotationSpeed = 0f;
    public float mSpeedX = 0f;
    public float mSpeedY = 0f;
    public float mAccelerationX = 0f;
    public float mAccelerationY = 0f;

    private final Bitmap mImage;
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float mInitialX;
    private float mInitialY;
    private float mRotation;
    private long mTimeToLive;
    private long mStartingMillisecond;
    private List<ParticleModifier> mModifiers;

    Particle(Bitmap image) {
        mImage = image;
    }

    /** Resets the fields an initializer may set, before the initializers run. */
    void reset() {
        mScale = 1f;
        mAlpha = 255;
        mInitialRotation = 0f;
        mRotationSpeed = 0f;
        mSpeedX = 0f;
        mSpeedY = 0f;
        mAccelerationX = 0f;
        mAccelerationY = 0f;
    }

    /** Starts the particle centred on (emitterX, emitterY) at the system's time startMillis. */
    void activate(long startMillis, float emitterX, float emitterY, long timeToLive,
                  List<ParticleModifier> modifiers) {
        mStartingMillisecond = startMillis;
        mInitialX = emitterX - mImage.getWidth() / 2f;
        mInitialY = emitterY - mImage.getHeight() / 2f;
        mCurrentX = mInitialX;
        mCurrentY = mInitialY;
        mRotation = mInitialRotation;
        mTimeToLive = timeToLive;
        mModifiers = modifiers;
    }

    /** Moves the particle to the system's time; false once its time to live is over. */
    boolean update(long millis) {
        long t = millis - mStartingMillisecond;
        if (t > mTimeToLive) {
            return false;
        }
        mCurrentX = mInitialX + mSpeedX * t + mAccelerationX * t * t;
        mCurrentY = mInitialY + mSpeedY * t + mAccelerationY * t * t;
        mRotation = mInitialRotation + mRotationSpeed * t / 1000f;
        for (ParticleModifier modifier : mModifiers) {
            modifier.update(this, t);
        }
        return true;
    }

    void draw(Canvas canvas) {
        int w = mImage.getWidth();
        int h = mImage.getHeight();
        mMatrix.reset();
        mMatrix.postRotate(mRotation, w / 2f, h / 2f);
        mMatrix.postScale(mScale, mScale, w / 2f, h / 2f);
        mMatrix.postTranslate(mCurrentX, mCurrentY);
        mPaint.setAlpha(Math.max(0, Math.min(255, mAlpha)));
        canvas.drawBitmap(mImage, mMatrix, mPaint);
    }
}
