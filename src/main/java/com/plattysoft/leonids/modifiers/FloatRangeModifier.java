/*
 * Drives a particle's scale from one value to another over a time window. Before the window it
 * holds the start value and after it the end value. Inside the window an interpolator shapes the
 * progress, linear unless one is passed in.
 */
package com.plattysoft.leonids.modifiers;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.plattysoft.leonids.Particle;

public class FloatRangeModifier implements ParticleModifier {

    private long duration;
    private long startTime;
    private long endTime;
    private float startValue;
    private float endValue;

    private float valueDelta;

    private Interpolator interpolator;

    public FloatRangeModifier(float v1, float v2, long t1, long t2, Interpolator interpolator){
        startValue = v1;
        endValue = v2;
        startTime = t1;
        endTime = t2;
        // Duration and delta are fixed here, so each update only divides, interpolates and
        // multiplies.
        duration = endTime-startTime;
        valueDelta = endValue -startValue;
        this.interpolator = interpolator;
    }

    public FloatRangeModifier(float v1, float v2, long t1, long t2){
        this(v1, v2, t1, t2, new LinearInterpolator());
    }

    @Override
    public void update(Particle p, long miliseconds) {
        // Times equal to either bound fall into the interpolated branch, where the normalized time
        // is exactly 0 or 1.
        if (miliseconds < startTime){
            p.mScale = startValue;
        } else if (miliseconds > endTime){
            p.mScale = endValue;
        } else {
            // With values 1 to 0 over 0 to 1000 ms, an update at 250 ms gives 0.25 and, when
            // linear, a scale of 1 + (-1 × 0.25) = 0.75.
            float normalizedTime = (miliseconds-startTime) * 1f / duration;
            float interpolated = interpolator.getInterpolation(normalizedTime);
            p.mScale = startValue + (valueDelta * interpolated);
        }

    }
}
