/*
 * Drives a particle's alpha from one integer to another over a time window. It holds the start
 * value before the window and the end value after it, and in between uses an interpolator, linear
 * unless one is passed in.
 */
package com.plattysoft.leonids.modifiers;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.plattysoft.leonids.Particle;

public class IntRangeModifier implements ParticleModifier {

    private long duration;
    private long startTime;
    private long endTime;
    private int startValue;
    private int endValue;

    /**
     * Kept as float, so multiplying by the interpolated fraction keeps its fractional part until
     * the final cast.
     */
    private float valueDelta;

    private Interpolator interpolator;

    public IntRangeModifier(int v1, int v2, long t1, long t2, Interpolator interpolator){
        startValue = v1;
        endValue = v2;
        startTime = t1;
        endTime = t2;
        duration = endTime-startTime;
        valueDelta = endValue -startValue;
        this.interpolator = interpolator;
    }

    public IntRangeModifier(int v1, int v2, long t1, long t2) {
        this(v1, v2, t1, t2, new LinearInterpolator());
    }

    @Override
    public void update(Particle p, long miliseconds) {
        if (miliseconds < startTime){
            p.mAlpha = startValue;
        } else if (miliseconds > endTime){
            p.mAlpha = endValue;
        } else {
            float normalizedTime = (miliseconds-startTime) * 1f / duration;
            float interpolated = interpolator.getInterpolation(normalizedTime);
            // The cast truncates toward zero: 255 to 0 over 0 to 1000 ms at 300 ms gives 255 −
            // 76.5 = 178.5, stored as 178.
            p.mAlpha = (int) (startValue + (valueDelta * interpolated));
        }
    }

}
