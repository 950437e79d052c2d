/*
 * Gives each new particle a starting velocity of random size and direction. The size comes
 * uniformly from the radius range and the direction from the angle range in degrees; cosine and
 * sine then split it into X and Y speed. The constructor adjusts the angles once, so initialize
 * always draws from a non-negative, ordered range.
 */
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public class RadialPositionInitializer implements ParticleInitializer {

    private float minRadius;
    private float maxRadius;
    private int maxAngle;
    private int minAngle;

    public RadialPositionInitializer(float minRadius, float maxRadius, int minAngle, int maxAngle) {
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;

        // Make sure the min angle is not negative
        while (this.minAngle < 0) {
            this.minAngle += 360;
        }
        // Make sure the max angle is not negative
        while (this.maxAngle < 0) {
            this.maxAngle += 360;
        }
        // Keep the min angle below the max angle
        if (this.minAngle > this.maxAngle) {
            int temp = this.minAngle;
            this.minAngle = this.maxAngle;
            this.maxAngle = temp;
        }
    }

    @Override
    public void initialize(Particle p, Random r) {
        float radius = (r.nextFloat() * (maxRadius - minRadius)) + minRadius;

        int angle = minAngle;
        if (maxAngle != minAngle) {
            // nextInt excludes its bound, so maxAngle itself is never chosen: with 0 and 90 the
            // angle is 0 to 89. Equal angles skip nextInt, which throws on a bound of zero.
            angle = r.nextInt(maxAngle - minAngle) + minAngle;
        }
        float realAngle = (float) (angle * Math.PI / 180);

        p.mSpeedX = (float) (radius * Math.cos(realAngle));
        p.mSpeedY = (float) (radius * Math.sin(realAngle));
    }

}
