/*
 * Supplies a fresh random integer from 1 to 100 on each call.
 */
package app.distribution;

import java.util.Random;

public class RandomWeightSource implements WeightSource {

    @Override
    public Integer nextWeight() {
        Random rand = new Random();
        return 1 + rand.nextInt(100);

    }
}
