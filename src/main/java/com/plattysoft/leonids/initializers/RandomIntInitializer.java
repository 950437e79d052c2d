/*
 * Sets a new particle's initial rotation to a random integer from minValue up to but not including
 * maxValue, or exactly minValue when the two are equal.
 */
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public class RandomIntInitializer implements ParticleInitializer {

    private int minValue;
    private int maxValue;

    public RandomIntInitializer(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void initialize(Particle p, Random r) {
        int value = minValue;
        // The equal case must skip nextInt, which throws for a bound of zero or less; a maxValue
        // below minValue still reaches it and throws.
        if (minValue != maxValue) {
            value = r.nextInt(maxValue - minValue) + minValue;
        }
        p.mInitialRotation = value;
    }

}
