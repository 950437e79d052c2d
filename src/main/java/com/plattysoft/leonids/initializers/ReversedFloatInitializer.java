/*
 * Sets a new particle's scale to a value drawn uniformly between the two bounds. This works in
 * either order, because the delta simply turns negative.
 */
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public class ReversedFloatInitializer implements ParticleInitializer {

    private float minValue;
    private float maxValue;

    public ReversedFloatInitializer(float minFloat, float maxFloat) {
        this.minValue = minFloat;
        this.maxValue = maxFloat;
    }

    @Override
    public void initialize(Particle p, Random r) {
        // With 0.5 and 1.5, a draw of 0.25 gives a scale of 0.75.
        p.mScale = (r.nextFloat() * (maxValue - minValue)) + minValue;
    }

}
