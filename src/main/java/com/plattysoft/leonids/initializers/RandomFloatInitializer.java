/*
 * Sets a new particle's rotation speed to a value drawn uniformly from minFloat up to, but not
 * including, maxFloat.
 */
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public class RandomFloatInitializer implements ParticleInitializer {

    private float minFloat;
    private float maxFloat;

    public RandomFloatInitializer(float minFloat, float maxFloat) {
        this.minFloat = minFloat;
        this.maxFloat = maxFloat;
    }

    @Override
    public void initialize(Particle p, Random r) {
        // With 10 and 30, a draw of 0.5 gives 10 + 0.5 × 20 = 20.
        p.mRotationSpeed = (r.nextFloat() * (maxFloat - minFloat)) + minFloat;
    }

}
