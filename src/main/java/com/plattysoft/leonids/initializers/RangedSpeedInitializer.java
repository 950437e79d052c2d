/*
 * Gives a new particle an acceleration vector: the direction is a random whole degree in the angle
 * range, and the size is uniform in the speed range. Cosine and sine split it into X and Y. The
 * angles are used as given, so a minAngle above maxAngle makes nextInt throw.
 */
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public class RangedSpeedInitializer implements ParticleInitializer {

    private float minSpeed;
    private float maxSpeed;
    private int maxAngle;
    private int minAngle;

    public RangedSpeedInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initialize(Particle p, Random r) {
        int angle = minAngle;
        if (maxAngle != minAngle) {
            angle = r.nextInt(maxAngle - minAngle) + minAngle;
        }
        // Degrees to radians: 90 gives about 1.5708, which sends the whole speed to Y.
        float realAngle = (float)(angle * Math.PI / 180);

        float speed = (r.nextFloat() * (maxSpeed - minSpeed)) + minSpeed;
        p.mAccelerationX = (float) (speed * Math.cos(realAngle));
        p.mAccelerationY = (float) (speed * Math.sin(realAngle));
    }

}
