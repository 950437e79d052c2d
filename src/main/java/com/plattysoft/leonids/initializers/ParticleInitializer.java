/*
 * Contract for setting one starting value of a new particle from a shared Random.
 */
package com.plattysoft.leonids.initializers;

import com.plattysoft.leonids.Particle;

import java.util.Random;

public interface ParticleInitializer {
    void initialize(Particle p, Random r);
}
