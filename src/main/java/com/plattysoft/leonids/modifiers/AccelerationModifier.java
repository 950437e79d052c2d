/*
 * On every update, moves a particle by a fixed vector times the square of the given milliseconds.
 * The constructor turns a size and an angle in degrees into that vector once.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public class AccelerationModifier implements ParticleModifier {

    private float accelX;
    private float accelY;

    public AccelerationModifier(float initialSpeed, float angle) {
        float realAngle = (float)(Math.PI * angle / 180);
        accelX = (float) (initialSpeed * Math.cos(realAngle));
        accelY = (float) (initialSpeed * Math.sin(realAngle));
    }


    @Override
    public void update(Particle p, long miliseconds) {
        // The shift is added to the current position rather than assigned, so successive calls add
        // up; with accelY 0.001 and 100 ms one call adds 10 to Y.
        p.mCurrentX += accelX * miliseconds * miliseconds;
        p.mCurrentY += accelY * miliseconds * miliseconds;
    }


}
