/*
 * Sets a new particle's X and Y speed, each drawn on its own and uniformly from its range. The
 * values therefore fill a rectangle, unlike the radial initializer.
 */
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public class RandomPositionInitializer implements ParticleInitializer {

    private float minX;
    private float maxX;
    private float minY;
    private float maxY;

    public RandomPositionInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void initialize(Particle p, Random r) {
        p.mSpeedX = (r.nextFloat() * (maxX - minX)) + minX;
        p.mSpeedY = (r.nextFloat() * (maxY - minY)) + minY;
    }

}
