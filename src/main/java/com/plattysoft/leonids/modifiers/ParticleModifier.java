/*
 * Contract for changing a live particle from a time in milliseconds, which implementations compare
 * with their own time windows.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public interface ParticleModifier {
    void update(Particle p, long miliSeconds);
}
