/*
 * Linearly interpolates between evenly spaced samples in values, which span input 0 to 1 and need
 * at least two entries; inputs at or beyond the ends return exactly 0 or 1.
 */
package com.teltario.jbp.util;

import android.view.animation.Interpolator;

abstract class PiecewiseInterpolator implements Interpolator {

    private final float[] values;
    private final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0F / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0F) {
            return 1.0F;
        }
        if (input <= 0f) {
            return 0f;
        }

        // For {0, 0.5, 1}, step is 0.5 and input 0.75 gives position 1, weight 0.5, result 0.75;
        // the min keeps position+1 in range.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;

        float difference = input - quantized;
        float weight = difference / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
